// Stand-in for a library's copy of the platform SDK level (not available here).
package app.config;

import android.os.Build;

public final class PlatformInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
