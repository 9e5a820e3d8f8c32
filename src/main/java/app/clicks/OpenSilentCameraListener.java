/*
 * Click handler: SettingsActivity.openAppOrStore opens the named package or its store page, then
 * the value 3 is written under versionCodeOpen_ plus that package name.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenSilentCameraListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenSilentCameraListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This package string reappears in the preference key on the next line; the two have to
        // match for the stored 3 to take effect.
        this.activity.openAppOrStore("com.tallavia.SilentCamera");
        // Storing 3 stops shouldOfferOpen from offering this app again.
        App.preferenceHelper.writeInt(3, "versionCodeOpen_" + "com.tallavia.SilentCamera");
    }
}
