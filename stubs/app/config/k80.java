// Stand-in for the Google Mobile Ads SDK's internal logger (not available here): e(...) logs an error.
package app.config;

import android.util.Log;

public final class k80 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
