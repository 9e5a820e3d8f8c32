/*
 * Forwards the launch to MainActivity with a copy of the launching intent, so its action, data and
 * extras carry over, then finishes the launch activity so it leaves the back stack.
 */
package com.tallavia.Vibration;

import android.content.Intent;

public final class LaunchFragment implements Runnable {
    public final LaunchActivity.Launcher launcher;

    public LaunchFragment(LaunchActivity.Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        LaunchActivity launchActivity = this.launcher.activity;
        launchActivity.startActivity(new Intent(launchActivity.getIntent()).setClass(launchActivity, MainActivity.class));
        launchActivity.finish();
    }
}
