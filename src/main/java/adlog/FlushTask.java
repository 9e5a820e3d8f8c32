/*
 * Runnable that calls flush on the AdLogDepend.instance captured at construction; sendLogs queues
 * it on the work executor when debug mode finds no connection.
 */
package adlog;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;

import logging.AdLogUtil;

public final class FlushTask implements Runnable {
    public final AdLogDepend logger;
    public final CoreLogDepend depend;

    public FlushTask(CoreLogDepend depend) {
        this.logger = AdLogDepend.instance;
        this.depend = depend;
    }

    @Override
    public final void run() {
        AdLogUtil.trace();
        this.logger.flush();
    }
}
