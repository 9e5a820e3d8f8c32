package adlog;

import com.bytedance.sdk.openadsdk.core.c0_2;

import logging.AdLogUtil;
import task.AsyncTask;

/**
 * Flushes AdLogDepend.instance on the work executor for the offline debug path of sendLogs.
 */
public final class FlushTask extends AsyncTask {
    public final AdLogDepend logger;
    public final c0_2 depend;

    public FlushTask(c0_2 depend) {
        this.logger = AdLogDepend.instance;
        this.depend = depend;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdLogUtil.trace();
        this.logger.flush();
    }
}
