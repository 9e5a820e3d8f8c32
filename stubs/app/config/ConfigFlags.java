// Stand-in for an ad library's flag constants (not available here).
package app.config;

public class ConfigFlags {
    public static final AdFlags usePrimaryMode = new AdFlags(), useSecondaryMode = new AdFlags();
}
