// Stand-in for a library flag holder (not available here).
package oa;

public class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public Long config = 0L;

    public Long getConfig() { return config; }
}
