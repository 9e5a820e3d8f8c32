/*
 * Click handler for a settings-screen view: each click hands the Gmail app's package name to the
 * activity's shareToApp method.
 */
package common;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class OpenGmailListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenGmailListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToApp("com.google.android.gm");
    }
}
