// Stand-in for the ad SDK log component's event manager (not available here).
package logmanager;

import dispatch.EventDispatcher;
import java.util.concurrent.atomic.AtomicLong;

public class LogManager {
    public static volatile LogManager instance;
    public static final Stats stats = new Stats();
    public volatile EventDispatcher dispatcher;

    public static final class Stats { public final AtomicLong count = new AtomicLong(); }

    public synchronized void prepare() { if (dispatcher == null) dispatcher = new EventDispatcher(); }

    public void flush() { prepare(); dispatcher.process(2); }
}
