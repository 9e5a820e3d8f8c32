/*
 * Clicking opens the Timer package through SettingsActivity.openAppOrStore, then writes 3 under
 * the key "versionCodeOpen_" plus that package name in App.preferenceHelper.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenTimerListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenTimerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openAppOrStore("com.tallavia.Timer");
        App.preferenceHelper.writeInt(3, "versionCodeOpen_" + "com.tallavia.Timer");
    }
}
