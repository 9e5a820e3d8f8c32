/*
 * Clicking opens the IdPhoto package through SettingsActivity.openAppOrStore and then writes 3
 * under the key "versionCodeOpen_" plus that package name through App.preferenceHelper.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenIdPhotoListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenIdPhotoListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openAppOrStore("com.tallavia.IdPhoto");
        App.preferenceHelper.writeInt(3, "versionCodeOpen_" + "com.tallavia.IdPhoto");
    }
}
