// Stand-in for the ad SDK's thread pools (not available here).
package threadpool;

import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolHolder {
    private static final ThreadPoolExecutor init = new ThreadPoolExecutorAdapter(), work = new ThreadPoolExecutorAdapter();

    public static ThreadPoolExecutor getInitExecutor() { return init; }

    public static ThreadPoolExecutor getWorkExecutor() { return work; }
}
