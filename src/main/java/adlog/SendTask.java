/*
 * Runnable that calls send on the AdLogDepend.instance captured at construction; sendLogsNow
 * queues it when debug mode finds no connection.
 */
package adlog;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;


public final class SendTask implements Runnable {
    public final AdLogDepend logger;
    public final CoreLogDepend depend;

    public SendTask(CoreLogDepend depend) {
        this.logger = AdLogDepend.instance;
        this.depend = depend;
    }

    @Override
    public final void run() {
        this.logger.send();
    }
}
