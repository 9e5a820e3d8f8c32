package com.tallavia.Vibration;

import android.content.Intent;

import androidx.fragment.app.l_2;

public final class LaunchFragment extends l_2 {
    public final LaunchActivity.Launcher launcher;

    public LaunchFragment(LaunchActivity.Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    /**
     * Finishing the launch activity after starting MainActivity keeps Back from returning to it.
     */
    @Override
    public final void D() {
        LaunchActivity launchActivity = this.launcher.activity;
        launchActivity.startActivity(new Intent(launchActivity.getIntent()).setClass(launchActivity, MainActivity.class));
        launchActivity.finish();
    }
}
