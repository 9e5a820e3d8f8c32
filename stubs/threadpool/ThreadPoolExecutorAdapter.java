// Stand-in for the ad SDK's executor class (not available here): one worker that ends when idle.
package threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecutorAdapter extends ThreadPoolExecutor {
    public ThreadPoolExecutorAdapter() { super(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>()); }
}
