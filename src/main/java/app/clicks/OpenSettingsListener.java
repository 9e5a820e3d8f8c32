/*
 * On click, sets the shared static MainActivity.adPendingOnResume flag, which SoundToggleListener
 * checks before it shows an interstitial ad, and then starts SettingsActivity from the
 * MainActivity passed to the constructor.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import com.tallavia.Vibration.MainActivity;
import com.tallavia.Vibration.SettingsActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.adPendingOnResume = true;
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
    }
}
