package com.tallavia.Vibration;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import app.clicks.PreferenceStore;

/**
 * The application. It opens the preference store and reads the premium state before any activity
 * runs, and after an uncaught exception it hands over to RestartActivity.
 */
public class App extends Application {
    public static PreferenceStore preferenceHelper;
    public static boolean premium = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        preferenceHelper = new PreferenceStore(this);
        updatePremiumStatus();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // Counted with commit, not apply, because this process is about to be killed.
            preferenceHelper.editor.putInt("uncaughtException", preferenceHelper.readInt("uncaughtException") + 1).commit();
            // RestartActivity runs in its own process; it kills this one and starts MainActivity again.
            Intent intent = new Intent(this, RestartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mainPid", Process.myPid());
            startActivity(intent);
        });
    }

    /**
     * True once the "premium_edition" flag is stored; updatePremiumStatus re-reads it.
     */
    public static boolean isPremium() {
        return premium;
    }

    public final void updatePremiumStatus() {
        premium = preferenceHelper.prefs.getBoolean("premium_edition", false);
    }

    /**
     * Writes the event and its one parameter (key and value may be null) to the log.
     */
    public static void logEvent(String event, String key, String value) {
        Log.i("App", key == null ? event : event + " " + key + "=" + value);
    }
}
