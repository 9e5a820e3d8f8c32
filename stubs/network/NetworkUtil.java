// Stand-in for the ad SDK's connectivity check (not available here).
package network;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
    public static boolean isConnected(Context context) {
        return context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
    }
}
