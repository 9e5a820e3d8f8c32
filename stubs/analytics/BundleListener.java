// Stand-in for Crashlytics' analytics event logger (not available here).
package analytics;

import android.os.Bundle;

public interface BundleListener {
    void onBundleEvent(Bundle bundle);
}
