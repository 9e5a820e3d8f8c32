/*
 * Runs the main vibration screen. onCreate builds display names for the pattern and music lists,
 * attaches click listeners, and handles launches from a tile or a notification. For non-premium
 * users it also loads ads and builds an exit dialog. Vibration and music state live in public
 * fields such as vibrator, vibrating and mediaPlayer; onPause stops both and resets the power
 * button. onResume counts sessions in shared preferences and shows a pending interstitial. Back
 * presses first consult ReviewPrompter, then the exit dialog, and only then fall back to the
 * default behaviour, while a nested billing listener consumes unacknowledged purchases and records
 * premium flags.
 */
package com.tallavia.Vibration;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.DismissExitListener;
import app.clicks.DismissShowListener;
import app.clicks.MusicButtonListener;
import app.clicks.NativeAdLoader;
import app.clicks.OpenSettingsListener;
import app.clicks.ReviewPrompter;
import app.clicks.SoundToggleListener;
import app.clicks.VibrationPatternListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONObject;

import androidx.core.content.res.ResourcesCompat;

public class MainActivity extends AppCompatActivity {
    public Vibrator vibrator;
    public ImageButton powerButton, musicButton;
    /**
     * Display labels, one per entry of patternList and filled in onCreate; index i names pattern
     * i.
     */
    public String[] patternNames;
    public VibrationPatternList patternList;
    public MusicList musicList;
    /**
     * Labels parallel to musicList, filled in onCreate; index 0 is the off entry.
     */
    public String[] musicNames;
    /**
     * Null until something assigns it; onPause stops it only when it is set.
     */
    public MediaPlayer mediaPlayer;
    public TextView tapToStartText;
    public ImageView backgroundImage;
    /**
     * Static, so it is shared by every instance; when false, back presses skip the exit dialog and
     * go to the default behaviour.
     */
    public static boolean exitAdEnabled = true;
    public BillingManager billingManager;
    /**
     * Set only for non-premium users in onCreate; onBackPressed and onResume treat a non-null
     * value as the sign that ads are in use.
     */
    public NativeAdLoader adLoader;
    /**
     * Built in onCreate together with adLoader, so it stays null for premium users.
     */
    public AlertDialog finishDialog;

    /**
     * Sizes the name arrays from the lists so each label index lines up with its list entry. The
     * labels themselves need string resources, so they are filled in later in onCreate rather than
     * here.
     */
    public MainActivity() {
        patternList = new VibrationPatternList();
        patternNames = new String[patternList.size()];
        musicList = new MusicList();
        musicNames = new String[musicList.size()];
    }

    public boolean vibrating = false;
    /**
     * Becomes true once ReviewPrompter answers yes, after which the next back press finishes the
     * activity at once.
     */
    public boolean reviewDialogShown = false;

    @Override
    public final void onBackPressed() {
        if (reviewDialogShown) {
            finish();
        } else {
            int sessionNum = App.preferenceHelper.readInt("sessionNum");
            int exceptionCount = App.preferenceHelper.readInt("uncaughtException");
            // The assignment stores the prompter's answer. When it is true, this press does
            // nothing more, because the empty statement is the whole then branch.
            if (reviewDialogShown = new ReviewPrompter(this).shouldShowDialog(sessionNum, exceptionCount)) ;
            else {
                // Premium users have no adLoader, so they always reach the default back behaviour.
                // If the dialog is missing or the activity is finishing, the press is consumed
                // with no effect.
                if (adLoader != null && exitAdEnabled) {
                    if (finishDialog != null && !isFinishing()) finishDialog.show();
                } else super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        billingManager = new BillingManager(this, new MainPurchaseListener());
        findViewById(R.id.imageButtonSettings).setOnClickListener(new OpenSettingsListener(this));

        backgroundImage = findViewById(R.id.imageViewBackground);
        tapToStartText = findViewById(R.id.textViewTapToStart);
        powerButton = findViewById(R.id.imageButtonVibration);
        powerButton.setOnClickListener(new SoundToggleListener(this));

        // Example: with six patterns the labels are the continuity string, then the pattern string
        // followed by 1, 2, 3, 4 and 5.
        for (int i = 0; i < patternNames.length; i++) {
            if (i == 0) patternNames[i] = getString(R.string.continuity);
            else patternNames[i] = getString(R.string.pattern) + i;
        }
        findViewById(R.id.imageButtonVibrationPattern).setOnClickListener(new VibrationPatternListener(this));
        // The branches cover indexes 0 through 8, matching the nine entries of MusicList; a longer
        // list would leave null labels.
        for (int i = 0; i < musicNames.length; i++) {
            if (i == 0) musicNames[i] = getString(R.string.off);
            else if (i == 1) musicNames[i] = getString(R.string.music_autumn);
            else if (i == 2) musicNames[i] = getString(R.string.music_blue_sky);
            else if (i == 3) musicNames[i] = getString(R.string.music_evening);
            else if (i == 4) musicNames[i] = getString(R.string.music_glow);
            else if (i == 5) musicNames[i] = getString(R.string.music_healing);
            else if (i == 6) musicNames[i] = getString(R.string.music_rainfall);
            else if (i == 7) musicNames[i] = getString(R.string.music_seaside);
            else if (i == 8) musicNames[i] = getString(R.string.music_silence);
        }
        musicButton = findViewById(R.id.imageButtonMusic);
        musicButton.setOnClickListener(new MusicButtonListener(this));

        Intent intent = getIntent();
        final String action = getIntent().getAction();
        // The source extra is read once and removed, so code that reads this intent again does not
        // handle the launch a second time.
        String from = intent.getStringExtra("from");
        intent.removeExtra("from");
        if (from != null) {
            // Tile launches are only logged, and only when an action is present.
            if (from.contains("TileService") && action != null) {
                App.logEvent("tile_service", "action", action);
            } else if (from.equals("notification")) {
                // Turns the app-open ad off for launches from a notification.
                AppOpenManager.adEnabled = false;
                App.logEvent("notification", "action", "open");
                if (action != null) {
                    if (action.equals("update")) {
                        // A stored 0 is the default and means no review time is recorded yet, so
                        // the current time is saved only on the first such launch.
                        if (App.preferenceHelper.prefs.getLong("lastTime_ReviewDialog", 0) == 0)
                            App.preferenceHelper.editor.putLong("lastTime_ReviewDialog", System.currentTimeMillis()).apply();
                        try {
                            App.preferenceHelper.editor.putBoolean("isRate", true).apply();
                            // setPackage limits the view intent to the Play Store app; any
                            // failure, such as no app handling it, is swallowed by the catch.
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            storeIntent.setPackage("com.android.vending");
                            startActivity(storeIntent);
                        } catch (Throwable ignored) {
                        }
                    } else if (action.equals("PurchaseActivity")) {
                        // Premium users skip the redirect; others go to SettingsActivity carrying
                        // the same action string.
                        if (!App.isPremium()) {
                            Intent purchaseIntent = new Intent(this, SettingsActivity.class);
                            purchaseIntent.setAction(action);
                            startActivity(purchaseIntent);
                        }
                    }
                }
            }
        }
        // Premium users get no ad frame, no adLoader and no finishDialog, and those null fields
        // are what onBackPressed and onResume test.
        if (App.isPremium()) {
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        } else {
            adLoader = new NativeAdLoader(this);
            adLoader.loadNative(0);
            adLoader.loadInterstitial();
            {
                View finishView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_finish, (ViewGroup) findViewById(R.id.linearLayoutFinish));
                finishDialog = new AlertDialog.Builder(this).setView(finishView).create();
                // A transparent window background lets the inflated layout supply the dialog's
                // visible shape.
                finishDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                {
                    FrameLayout adFrameLayout = finishView.findViewById(R.id.frameLayout);
                    // The banner goes into the dialog's own frame, and the neutral button's
                    // listener receives that same frame.
                    adLoader.loadBanner(adFrameLayout);
                    finishView.findViewById(R.id.buttonPositive).setOnClickListener(new DismissExitListener(this));
                    finishView.findViewById(R.id.buttonNeutral).setOnClickListener(new DismissShowListener(this, adFrameLayout));
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Vibration and music stop whenever the screen leaves the foreground, and the button and
        // flag are reset to match.
        vibrator.cancel();
        vibrating = false;
        updatePowerButton(false);
        // After stop, the player must be prepared again before it can play.
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    /**
     * Static flag read in onResume. It is cleared before the interstitial is shown, so each
     * setting yields at most one show attempt.
     */
    public static boolean adPendingOnResume = false;

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = App.preferenceHelper.prefs;
        // With the default of 0, the first resume always starts a new session, since now minus 0
        // far exceeds the limit.
        long sessionLastTime = prefs.getLong("sessionLastTime", 0);
        long now = System.currentTimeMillis();
        // A return after ten minutes or more counts as a new session
        if ((now - sessionLastTime) >= 600000) {
            // Example: a stamp at 0 ms and now at 599999 ms keeps the old session, while at 600000
            // ms sessionNum goes from 3 to 4 and the stamp moves to now. Resumes inside the window
            // do not refresh the stamp.
            App.preferenceHelper.editor.putLong("sessionLastTime", now).apply();
            int sessionCount = App.preferenceHelper.readInt("sessionNum");
            App.preferenceHelper.editor.putInt("sessionNum", sessionCount + 1).apply();
        }
        updateMusicIcon();
        if (adLoader != null && adPendingOnResume) {
            adPendingOnResume = false;
            // adShown is reset together with the flag before the interstitial is shown on the
            // loader's own activity.
            adLoader.adShown = false;
            InterstitialAd interstitialAd = adLoader.interstitialAd;
            if (interstitialAd != null) interstitialAd.show(adLoader.activity);
        }
    }

    public final void updateMusicIcon() {
        // A stored music index of 0 is the off entry, matching MusicList and musicNames.
        if (App.preferenceHelper.readInt("music") == 0)
            musicButton.setImageResource(R.drawable.ic_baseline_music_off_24);
        else musicButton.setImageResource(R.drawable.ic_baseline_music_note_24);
    }

    /**
     * The parameter shadows the vibrating field, which this method leaves unchanged. It only swaps
     * the icon and background and toggles the background image against the tap hint.
     */
    public final void updatePowerButton(boolean vibrating) {
        if (vibrating) {
            powerButton.setImageResource(R.drawable.ic_round_power_color);
            powerButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_power_button_white, null));
            backgroundImage.setVisibility(View.VISIBLE);
            tapToStartText.setVisibility(View.INVISIBLE);
        } else {
            powerButton.setImageResource(R.drawable.ic_round_power_white);
            powerButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_power_button_color, null));
            backgroundImage.setVisibility(View.INVISIBLE);
            tapToStartText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each pattern uses the Vibrator timing format: a start delay, then alternating on and off
     * durations in milliseconds. For example, slowPulsePattern waits 0, vibrates 500 and pauses
     * 500.
     */
    public static long[] continuityPattern = new long[]{0, 1000};
    public static long[] slowPulsePattern = new long[]{0, 500, 500};
    public static long[] longShortPattern = new long[]{0, 500, 500, 100, 100};
    public static long[] fastPulsePattern = new long[]{0, 100, 100};
    public static long[] rhythmPattern = new long[]{0, 500, 100, 250, 100};
    public static long[] shortRhythmPattern = new long[]{0, 500, 200, 50, 100};

    /**
     * Billing callbacks for the main screen, used to keep the premium flags in preferences
     * current.
     */
    public final class MainPurchaseListener implements BillingManager.PurchaseListener {
        /**
         * The main screen needs no work when billing setup succeeds.
         */
        @Override
        public final void onSetupSuccess() {

        }

        @Override
        public final void onPurchasesUpdated2(ArrayList<Purchase> purchases) {
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // A raw state of 4 marks a pending purchase
                    boolean pending = purchase.c.optInt("purchaseState", 1) == 4;
                    // Pending purchases skip only the consume step; they still reach the premium
                    // check below.
                    if (!pending) {
                        // A missing acknowledged field defaults to true, so only an explicit false
                        // leads to consumption.
                        boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            new f2.a_2.a_3();
                            JSONObject purchaseJson = purchase.c;
                            // The token field is read first, with purchaseToken as the fallback,
                            // and the value is passed to billingManager.consumePurchase through
                            // the params object.
                            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            f2.a_2 params = new f2.a_2();
                            params.a = purchaseToken;
                            billingManager.consumePurchase(params);
                        }
                    }
                    // Flags are written only while the app is not premium. Each string the
                    // purchase yields becomes a preference key set to true, and then the App
                    // refreshes its premium status.
                    if (!App.isPremium()) {
                        SharedPreferences.Editor editor = App.preferenceHelper.editor;
                        for (String s : purchase.a())
                            editor.putBoolean(s, true).apply();
                        App application = (App) MainActivity.this.getApplication();
                        application.updatePremiumStatus();
                    }
                }
            }
        }
    }
}
