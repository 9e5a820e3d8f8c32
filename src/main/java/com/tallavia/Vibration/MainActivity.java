package com.tallavia.Vibration;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import e.g_2;

import app.clicks.DismissExitListener;
import app.clicks.DismissShowListener;
import app.clicks.MusicButtonListener;
import app.clicks.NativeAdLoader;
import app.clicks.OpenSettingsListener;
import app.clicks.PreferenceStore;
import app.clicks.ReviewPrompter;
import app.clicks.SoundToggleListener;
import app.clicks.VibrationPatternListener;

import j9.a_2;

import java.util.ArrayList;

import org.json.JSONObject;

import u.f_2;

public class MainActivity extends g_2 {
    public Vibrator vibrator;
    public ImageButton powerButton, musicButton;
    public String[] patternNames;
    public VibrationPatternList patternList;
    public MusicList musicList;
    public String[] musicNames;
    public MediaPlayer mediaPlayer;
    public TextView tapToStartText;
    public ImageView backgroundImage;
    public static boolean exitAdEnabled = true;
    public BillingManager billingManager;
    public NativeAdLoader adHelper;
    public AlertDialog finishDialog;

    public MainActivity() {
        patternList = new VibrationPatternList();
        patternNames = new String[patternList.size()];
        musicList = new MusicList();
        musicNames = new String[musicList.size()];
    }

    public boolean vibrating = false;
    public boolean exitAdShown = false;

    @Override
    public final void onBackPressed() {
        if (exitAdShown) {
            finish();
        } else {
            int sessionNum = App.preferenceHelper.readInt("sessionNum");
            int exceptionCount = App.preferenceHelper.readInt("uncaughtException");
            if (exitAdShown = new ReviewPrompter(this).shouldShowDialog(sessionNum, exceptionCount)) ;
            else {
                if (adHelper != null && exitAdEnabled) {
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

        for (int i = 0; i < patternNames.length; i++) {
            if (i == 0) patternNames[i] = getString(R.string.continuity);
            else patternNames[i] = getString(R.string.pattern) + i;
        }
        findViewById(R.id.imageButtonVibrationPattern).setOnClickListener(new VibrationPatternListener(this));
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
        String from = intent.getStringExtra("from");
        intent.removeExtra("from");
        if (from != null) {
            if (from.contains("TileService") && action != null) {
                App.logEvent("tile_service", "action", action);
            } else if (from.equals("notification")) {
                AppOpenManager.adEnabled = false;
                App.logEvent("notification", "action", "open");
                if (action != null) {
                    if (action.equals("update")) {
                        App app = (App) getApplication();
                        PreferenceStore preferenceHelper = App.preferenceHelper;
                        if (preferenceHelper.prefs.getLong("lastTime_ReviewDialog", 0) == 0)
                            preferenceHelper.editor.putLong("lastTime_ReviewDialog", System.currentTimeMillis()).apply();
                        try {
                            App.preferenceHelper.editor.putBoolean("isRate", true).apply();
                            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            intent2.setPackage("com.android.vending");
                            startActivity(intent2);
                        } catch (Throwable ignored) {
                        }
                    } else if (action.equals("PurchaseActivity")) {
                        if (!App.isPremium()) {
                            Intent purchaseIntent = new Intent(this, SettingsActivity.class);
                            purchaseIntent.setAction(action);
                            startActivity(purchaseIntent);
                        }
                    }
                }
            }
        }
        if (App.isPremium()) {
            findViewById(R.id.frameLayoutNativeAd).setVisibility(View.GONE);
        } else {
            adHelper = new NativeAdLoader(this);
            adHelper.loadNative(0);
            adHelper.loadInterstitial();
            {
                View finishView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_finish, (ViewGroup) findViewById(R.id.linearLayoutFinish));
                finishDialog = new AlertDialog.Builder(MainActivity.this).setView(finishView).create();
                finishDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                {
                    FrameLayout adFrameLayout = finishView.findViewById(R.id.frameLayout);
                    adHelper.loadBanner(adFrameLayout);
                    finishView.findViewById(R.id.buttonPositive).setOnClickListener(new DismissExitListener(MainActivity.this));
                    finishView.findViewById(R.id.buttonNeutral).setOnClickListener(new DismissShowListener(MainActivity.this, adFrameLayout));
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        vibrator.cancel();
        vibrating = false;
        updatePowerButton(false);
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    public static boolean adPendingOnResume = false;

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = App.preferenceHelper.prefs;
        long sessionLastTime = prefs.getLong("sessionLastTime", 0);
        long now = System.currentTimeMillis();
        // A return after ten minutes or more counts as a new session
        if ((now - sessionLastTime) >= 600000) {
            App.preferenceHelper.editor.putLong("sessionLastTime", now).apply();
            int sessionCount = App.preferenceHelper.readInt("sessionNum");
            App.preferenceHelper.editor.putInt("sessionNum", sessionCount + 1).apply();
        }
        updateMusicIcon();
        if (adHelper != null && adPendingOnResume) {
            adPendingOnResume = false;
            adHelper.adShown = false;
            a_2 interstitialAd = adHelper.interstitialAd;
            if (interstitialAd != null) interstitialAd.d(adHelper.activity);
        }
    }

    public final void updateMusicIcon() {
        if (App.preferenceHelper.readInt("music") == 0)
            musicButton.setImageResource(R.drawable.ic_baseline_music_off_24);
        else musicButton.setImageResource(R.drawable.ic_baseline_music_note_24);
    }

    public final void updatePowerButton(boolean shutterOn) {
        if (shutterOn) {
            powerButton.setImageResource(R.drawable.ic_round_power_color);
            powerButton.setBackground(f_2.a(getResources(), R.drawable.background_power_button_white, null));
            backgroundImage.setVisibility(View.VISIBLE);
            tapToStartText.setVisibility(View.INVISIBLE);
        } else {
            powerButton.setImageResource(R.drawable.ic_round_power_white);
            powerButton.setBackground(f_2.a(getResources(), R.drawable.background_power_button_color, null));
            backgroundImage.setVisibility(View.INVISIBLE);
            tapToStartText.setVisibility(View.VISIBLE);
        }
    }

    public static long[] continuityPattern = new long[]{0, 1000};
    public static long[] doublePulsePattern = new long[]{0, 500, 500};
    public static long[] fivePulsePattern = new long[]{0, 500, 500, 100, 100};
    public static long[] triplePulsePattern = new long[]{0, 100, 100};
    public static long[] rhythmPattern = new long[]{0, 500, 100, 250, 100};
    public static long[] shortRhythmPattern = new long[]{0, 500, 200, 50, 100};

    public final class MainPurchaseListener implements BillingManager.PurchaseListener {
        @Override
        public final void onSetupSuccess() {

        }

        @Override
        public final void onPurchasesUpdated2(ArrayList<Purchase> purchases) {
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // A raw state of 4 marks a pending purchase
                    boolean pending = purchase.c.optInt("purchaseState", 1) == 4;
                    if (!pending) {
                        boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            new f2.a_2.a_3();
                            JSONObject purchaseJson = purchase.c;
                            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            f2.a_2 params = new f2.a_2();
                            params.a = purchaseToken;
                            billingManager.consumePurchase(params);
                        }
                    }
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
