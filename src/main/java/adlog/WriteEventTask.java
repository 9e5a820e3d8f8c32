/*
 * Runnable that, when run, passes its stored event to writeEvent on the AdLogDepend given at
 * construction.
 */
package adlog;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;

import event.LogEvent;
import model.LogEventBean;

public final class WriteEventTask implements Runnable {
    public final AdLogDepend logger;
    public final LogEvent event;
    public final CoreLogDepend depend;

    public WriteEventTask(AdLogDepend adLogDepend, LogEventBean logEventBean, CoreLogDepend depend) {
        this.logger = adLogDepend;
        this.event = logEventBean;
        this.depend = depend;
    }

    @Override
    public final void run() {
        this.logger.writeEvent(this.event);
    }
}
