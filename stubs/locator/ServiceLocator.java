// Stand-in for a library flag-group holder (not available here): it is its own flag group.
package locator;

public class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public Object enabledEvents, eventNames, settings;

    public ServiceLocator get() { return this; }

    public Object getEnabledEvents() { return enabledEvents; }

    public Object getEventNames() { return eventNames; }

    public Object getSettings() { return settings; }
}
