// Stand-in for the OMID library's debug flag (not available here).
package app.config;

public class DebugFlags {
    public static boolean enabled;
}
