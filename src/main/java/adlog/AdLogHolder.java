/*
 * Holds the process-wide logging state that AdLogSdk.init fills in, and offers two entry points
 * into LogManager's dispatcher. flushEvents prepares the manager, runs LogCleaner, then asks the
 * dispatcher to process with code 2. logEvent also prepares the manager, then either uploads the
 * event at once or queues it and triggers the dispatcher. Both read LogManager.instance directly,
 * so they rely on that singleton being set.
 */
package adlog;

import android.content.Context;

import cleanup.LogCleaner;

import com.bytedance.sdk.openadsdk.core.CoreLogDepend;

import dispatch.EventDispatcher;
import logconfig.LogConfigProvider;
import logexecutor.LogExecutor;
import logfile.LogFileConfig;
import logging.AdLogUtil;
import logmanager.LogManager;
import logmanager.LogUploader;
import model.LogEventBean;

import java.util.ArrayList;

public final class AdLogHolder {
    public static volatile LogExecutor executor;
    public static AdLogHolder instance;
    public volatile Context appContext;
    public volatile LogFileConfig networkLog;
    public volatile LogFileConfig crashLog;
    public volatile LogFileConfig eventLog;
    public volatile LogFileConfig debugLog;
    public volatile LogConfigProvider logConfig;
    public volatile boolean debugEnabled;
    public volatile CoreLogDepend logDepend;
    public volatile LogUploader uploader;

    /**
     * Lazily creates the singleton; the synchronized method and the inner block lock the same
     * class monitor, so the inner block only re-enters it.
     */
    public static synchronized AdLogHolder getInstance() {
        AdLogHolder adLogHolder;
        synchronized (AdLogHolder.class) {
            if (instance == null) {
                instance = new AdLogHolder();
            }
            adLogHolder = instance;
        }
        return adLogHolder;
    }

    public static void flushEvents() {
        LogManager logManager = LogManager.instance;
        logManager.prepare();

        LogCleaner.clean();

        AdLogUtil.warn();
        logManager.dispatcher.process(2);
    }

    public static void logEvent(LogEventBean event) {
        System.currentTimeMillis();
        LogManager logManager = LogManager.instance;
        logManager.prepare();
        // If prepare leaves no dispatcher, the event is dropped without any other effect.
        if (logManager.dispatcher != null) {

            boolean immediate = event.type == 4;

            EventDispatcher dispatcher = logManager.dispatcher;
            AdLogUtil.trace();
            // Type 4 events are uploaded right away, all others are queued.
            if (immediate) {
                if (dispatcher.uploadHandler != null) {
                    ArrayList list = new ArrayList<>(1);
                    list.add(event);
                    dispatcher.upload(list, true);
                } else {
                    // Without an uploadHandler, an immediate event is neither uploaded nor queued.
                    AdLogUtil.error();
                }
            } else {
                dispatcher.pendingEvents.add(event);
                dispatcher.trigger(2);
            }
        }
    }
}
