/*
 * Toggles vibration and optional looping music on MainActivity, keyed on its vibrating field.
 * Stopping cancels the vibrator, stops any player and, when the shared adPendingOnResume flag is
 * set, clears it and shows the loader's interstitial ad. Starting vibrates with the saved pattern,
 * starts the saved track when one is chosen and sets the flag. Either way, vibrating is flipped
 * afterwards and the power button is redrawn to match.
 */
package app.clicks;

import android.media.MediaPlayer;
import android.view.View;

import com.tallavia.Vibration.App;
import com.tallavia.Vibration.MainActivity;
import com.tallavia.Vibration.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SoundToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public SoundToggleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.vibrating) {
            mainActivity.vibrator.cancel();
            MediaPlayer mediaPlayer = mainActivity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            NativeAdLoader nativeAdLoader = mainActivity.adLoader;
            // The flag is cleared before the ad is shown, so a later stop does not show another ad
            // until something sets the flag again.
            if (nativeAdLoader != null && MainActivity.adPendingOnResume) {
                MainActivity.adPendingOnResume = false;
                nativeAdLoader.adShown = false;
                InterstitialAd interstitialAd = nativeAdLoader.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(nativeAdLoader.activity);
                }
            }
        } else {
            // The saved "vibration" index picks the pattern, and passing 1 as the repeat index
            // loops the pattern from its second entry until cancel is called.
            mainActivity.vibrator.vibrate(mainActivity.patternList.get(App.preferenceHelper.readInt("vibration")), 1);
            int music = App.preferenceHelper.readInt("music");
            // A saved "music" value of 0 means no track; any other value indexes musicList to get
            // the resource that MediaPlayer.create loads.
            if (music != 0) {
                MediaPlayer earlierPlayer = mainActivity.mediaPlayer;
                if (earlierPlayer != null) {
                    // Any earlier player is released before it is replaced, so two tracks never
                    // play together and no player is left holding its resources.
                    earlierPlayer.release();
                }
                mainActivity.mediaPlayer = MediaPlayer.create(mainActivity, mainActivity.musicList.get(music).intValue());
                mainActivity.mediaPlayer.setLooping(true);
                mainActivity.mediaPlayer.start();
                mainActivity.musicButton.setImageResource(R.drawable.ic_baseline_music_note_24);
            }
            MainActivity.adPendingOnResume = true;
        }
        // The flag is flipped only after both branches finish, so each branch sees the state as it
        // was before the click.
        boolean nowVibrating = !mainActivity.vibrating;
        mainActivity.vibrating = nowVibrating;
        mainActivity.updatePowerButton(nowVibrating);
    }
}
