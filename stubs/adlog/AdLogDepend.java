// Stand-in for the ad SDK log component's host callbacks (not available here): the host sets the hooks.
package adlog;

import event.LogEvent;

public class AdLogDepend {
    public static AdLogDepend instance;
    public static Runnable onFlush, onSend;

    public static boolean isAvailable() { return instance != null; }

    public static void flush() { if (onFlush != null) onFlush.run(); }

    public static void send() { if (onSend != null) onSend.run(); }

    // The host overrides this to store the event.
    public void writeEvent(LogEvent event) {}
}
