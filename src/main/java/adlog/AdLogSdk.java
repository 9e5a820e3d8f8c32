/*
 * Public entry points of the logging SDK. init stores the caller's AdLogConfig in AdLogHolder and
 * starts LogInitializer, while sendLogs and sendLogsNow push stored events out. Both send methods
 * do nothing until init has set logDepend and appContext and a work executor exists. Outside debug
 * mode they go straight to the normal path, AdLogHolder.flushEvents or LogManager.instance.flush.
 * In debug mode that path is used only when NetworkUtil reports a connection. Otherwise the work
 * moves to AdLogDepend, on the work executor when isAvailable is true and inline when it is not.
 */
package adlog;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;

import logconfig.LogConfigProvider;
import logdefaults.DefaultLogConfig;
import logging.AdLogUtil;
import logmanager.LogManager;
import logstartup.LogInitializer;
import network.NetworkUtil;
import threadpool.ThreadPoolHolder;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class AdLogSdk {
    public static final int RESERVED;

    static {
        RESERVED = 0;
        new ArrayList<>();
    }

    /**
     * Both checks run before any holder field is written, so a rejected call leaves earlier state
     * in place.
     */
    public static void init(AdLogConfig config, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (config.logDepend == null) {
            throw new IllegalArgumentException("AdLogDepend ==null");
        }
        AdLogHolder.getInstance().appContext = context;
        AdLogHolder.getInstance().uploader = config.uploader;
        AdLogHolder.getInstance().networkLog = config.uploadConfig;
        AdLogHolder.getInstance().crashLog = config.crashConfig;
        AdLogHolder.getInstance().eventLog = config.eventConfig;
        // debugLog is reset to null on every init, whatever the config holds.
        AdLogHolder.getInstance().debugLog = null;
        AdLogHolder holder = AdLogHolder.getInstance();
        LogConfigProvider logConfig = config.logConfig;
        // A missing logConfig falls back to DefaultLogConfig.instance, so later readers of
        // holder.logConfig get the default instead of null.
        holder.logConfig = logConfig == null ? DefaultLogConfig.instance : logConfig;
        AdLogHolder.getInstance().debugEnabled = config.debugEnabled;
        AdLogHolder.getInstance().logDepend = config.logDepend;
        // Off the main thread the initializer runs inline; on it, it goes to the init executor.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogInitializer.start();
        } else if (config.logDepend != null) {
            ThreadPoolExecutor executor = ThreadPoolHolder.getInitExecutor();
            // On the main thread with no init executor available, LogInitializer does not start in
            // this call.
            if (executor != null) {
                InitTask initTask = new InitTask();
                executor.execute(initTask);
            }
        }
        AdLogUtil.trace();
    }

    public static void sendLogs() {
        AdLogUtil.trace();
        AdLogUtil.trace();
        CoreLogDepend depend = AdLogHolder.getInstance().logDepend;
        if (depend != null && AdLogHolder.getInstance().appContext != null && ThreadPoolHolder.getWorkExecutor() != null) {
            // In debug mode without a network connection the work goes to AdLogDepend.
            if (AdLogHolder.getInstance().debugEnabled) {
                if (NetworkUtil.isConnected(AdLogHolder.getInstance().appContext)) {
                    AdLogHolder.flushEvents();
                } else if (AdLogDepend.isAvailable()) {
                    ThreadPoolExecutor executor = ThreadPoolHolder.getWorkExecutor();
                    FlushTask flushTask = new FlushTask(depend);
                    executor.execute(flushTask);
                } else {
                    AdLogDepend.flush();
                }
            } else {
                AdLogHolder.flushEvents();
            }
        }
    }

    /**
     * Uses the same guard and branching as sendLogs, but the normal path calls
     * LogManager.instance.flush, and the fallback uses SendTask and AdLogDepend.send instead of
     * flush.
     */
    public static void sendLogsNow() {
        CoreLogDepend depend = AdLogHolder.getInstance().logDepend;
        if (depend != null && AdLogHolder.getInstance().appContext != null && ThreadPoolHolder.getWorkExecutor() != null) {
            if (AdLogHolder.getInstance().debugEnabled) {
                if (NetworkUtil.isConnected(AdLogHolder.getInstance().appContext)) {
                    LogManager.instance.flush();
                } else if (AdLogDepend.isAvailable()) {
                    ThreadPoolExecutor executor = ThreadPoolHolder.getWorkExecutor();
                    SendTask sendTask = new SendTask(depend);
                    executor.execute(sendTask);
                } else {
                    AdLogDepend.send();
                }
            } else {
                LogManager.instance.flush();
            }
        }
    }
}
