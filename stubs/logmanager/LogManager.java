// Stand-in for the ad SDK log component's event manager (not available here).
package logmanager;

import dispatch.EventDispatcher;

public class LogManager {
    public static volatile LogManager instance;
    public volatile EventDispatcher dispatcher;

    public synchronized void prepare() { if (dispatcher == null) dispatcher = new EventDispatcher(); }

    public void flush() { prepare(); dispatcher.process(2); }
}
