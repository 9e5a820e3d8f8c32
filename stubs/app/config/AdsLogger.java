// Stand-in for the Google Mobile Ads SDK's internal logger (not available here).
package app.config;

import android.util.Log;

public final class AdsLogger {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
