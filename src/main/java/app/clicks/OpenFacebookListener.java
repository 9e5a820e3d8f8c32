/*
 * Passes the package name com.facebook.katana to SettingsActivity.shareToApp when its button is
 * clicked. The two listeners for other apps follow the same pattern.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class OpenFacebookListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenFacebookListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToApp("com.facebook.katana");
    }
}
