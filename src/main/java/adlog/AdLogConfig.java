/*
 * Carries the settings a caller hands to AdLogSdk.init, which copies each field into the
 * AdLogHolder singleton; logDepend must be non-null there.
 */
package adlog;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;

import logconfig.LogConfigProvider;
import logfile.LogFileConfig;
import logmanager.LogUploader;

public final class AdLogConfig {
    public LogUploader uploader;
    public LogFileConfig uploadConfig;
    public LogFileConfig crashConfig;
    public LogFileConfig eventConfig;
    public LogConfigProvider logConfig;
    public boolean debugEnabled;
    public CoreLogDepend logDepend;
}
