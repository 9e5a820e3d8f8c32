// Stand-in for the ad SDK's default logger config (not available here).
package logdefaults;

import logconfig.LogConfigProvider;

public class DefaultLogConfig implements LogConfigProvider {
    public static final DefaultLogConfig instance = new DefaultLogConfig();
}
