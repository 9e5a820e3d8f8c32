package adlog;

import com.bytedance.sdk.openadsdk.core.c0_2;

import task.AsyncTask;

/**
 * Runs AdLogDepend.send on the work executor for the offline debug path of sendLogsNow.
 */
public final class SendTask extends AsyncTask {
    public final AdLogDepend logger;
    public final c0_2 depend;

    public SendTask(c0_2 depend) {
        this.logger = AdLogDepend.instance;
        this.depend = depend;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.logger.send();
    }
}
