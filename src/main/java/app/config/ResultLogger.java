package app.config;

import android.util.Log;

/**
 * Logs a response code after its message, as a warning.
 */
public final class ResultLogger {
    public static void log(String prefix, int code, String tag) {
        Log.w(tag, prefix + code);
    }
}
