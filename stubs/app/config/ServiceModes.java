// Stand-in for an ad library's mode constants (not available here).
package app.config;

public class ServiceModes {
    public static final ServiceMode primary = new ServiceMode(), secondary = new ServiceMode(), standard = new ServiceMode();
}
