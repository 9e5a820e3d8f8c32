// Stand-in for the ad SDK's log helper, whose arguments were stripped (not available here).
package logging;

public class AdLogUtil {
    public static void trace() {}

    public static void warn() {}

    public static void error() {}
}
