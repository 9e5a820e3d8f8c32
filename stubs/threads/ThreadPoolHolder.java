// Stand-in for an ad library's background pool (not available here).
package threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
    public static volatile Executor executor;

    public static synchronized void initialize() { if (executor == null) executor = Executors.newCachedThreadPool(); }
}
