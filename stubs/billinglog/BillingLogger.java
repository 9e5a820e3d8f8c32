// Stand-in for the Play Billing client's BillingHelper (not available here): logging, and reading the
// response code and debug message out of a service reply.
package billinglog;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    // In the library this is the executor's thread count (the name is the app's); b_2.e sizes its pool with it.
    public static int LOG_LEVEL = Runtime.getRuntime().availableProcessors();

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    // A null reply is an ERROR (6); a reply without a code means OK (0).
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer || code instanceof Long) {
            return ((Number) code).intValue();
        }
        warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
