// Stand-in for a library's feature flag (not available here).
package app.config;

public class FeatureFlag {
    public static final FeatureFlag instance = new FeatureFlag();
    public Boolean value = false;

    public Object get() { return value; }
}
