package adlog;

import com.bytedance.sdk.openadsdk.core.c0_2;

import event.LogEvent;
import model.LogEventBean;
import task.AsyncTask;

/**
 * Writes one event through the AdLogDepend passed in, not AdLogDepend.instance as FlushTask and
 * SendTask use.
 */
public final class WriteEventTask extends AsyncTask {
    public final AdLogDepend logger;
    public final LogEvent event;
    public final c0_2 depend;

    public WriteEventTask(AdLogDepend adLogDepend, LogEventBean logEventBean, c0_2 depend) {
        this.logger = adLogDepend;
        this.event = logEventBean;
        this.depend = depend;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.logger.writeEvent(this.event);
    }
}
