// Stand-in for the ad SDK's log database cleanup (not available here).
package cleanup;

public class LogCleaner {
    public static void clean() {}
}
