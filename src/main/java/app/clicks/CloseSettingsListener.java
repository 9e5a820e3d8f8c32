/*
 * Closes the settings screen on click by calling finish on the SettingsActivity that was passed to
 * the constructor.
 */
package app.clicks;

import android.view.View;

import com.tallavia.Vibration.SettingsActivity;

public final class CloseSettingsListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public CloseSettingsListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
