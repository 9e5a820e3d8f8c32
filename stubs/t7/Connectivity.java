// Stand-in for a library connectivity probe (not available here).
package t7;

import android.content.Context;
import android.net.ConnectivityManager;

public class Connectivity {
    public static boolean isAvailable(Context context) {
        return context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
    }
}
