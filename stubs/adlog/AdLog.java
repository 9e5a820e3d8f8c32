// Stand-in for the ad SDK's debug logger (not available here).
package adlog;

import android.util.Log;

public final class AdLog {
    public static void log(String msg) { Log.d("AdLog", msg); }
}
