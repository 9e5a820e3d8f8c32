/*
 * Groups static helpers and several stateless singletons that serve as listeners and handlers for
 * ad signals. Signal requests become SignalTask runnables that run on the shared ThreadPoolHolder
 * pool, and apply logs each resulting JSON object before passing it on. Other members cache a
 * multi-process preference, hold event-name tables, escape bytes for display, wrap executors,
 * bracket trace sections and record suppressed exceptions. The multi-process flag is read from
 * preferences once and then served from the two static fields.
 */
package ads;

import android.content.Context;
import android.os.Trace;

import adlog.AdLog;

import app.config.ClosableSignal;
import app.config.DirectExecutor;
import app.config.EventListener;
import app.config.ExecutorCallback;
import app.config.ExecutorWrapper;
import app.config.PlatformInfo;
import app.config.ResultHandler;
import app.config.SignalCollector;
import app.config.SignalRequestListener;

import callbacks.SignalSource;

import checks.ParamChecks;

import com.google.protobuf.ByteString;

import locator.ServiceLocator;

import platform.SuppressedExceptionStrategy;

import prefs.PreferenceStore;

import process.ProcessTypeProvider;

import requests.SignalRequest;

import rpc.RpcHandler;

import signals.SignalTask;

import threads.ThreadPoolHolder;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventConfig implements SignalRequestListener, ResultHandler, EventListener, SignalSource, RpcHandler {
    /**
     * Cached result of isMultiProcessSupported; it only holds the stored value once
     * multiProcessChecked is true.
     */
    public static boolean multiProcessSupported;
    public static boolean multiProcessChecked;
    public static String[] cachedArray;
    public static final EventConfig defaultInstance = new EventConfig();
    public static final EventConfig listenerInstance = new EventConfig();
    public static final SignalCollector signalCollector = new SignalCollector();
    public static final EventConfig handlerInstance = new EventConfig();
    public static final EventConfig supplierInstance = new EventConfig();
    /**
     * Holds 33 names, the same count as eventShortNames, in the same positional order.
     */
    public static final String[] eventNames = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
    public static final String[] impressionEventNames = {"ad_impression"};
    /**
     * Four app_store_* entries stay in full form, and "_cmp" appears twice, at the positions of
     * ga_campaign and firebase_campaign in eventNames.
     */
    public static final String[] eventShortNames = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    public static final String[] ecommerceEventNames = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};

    public static boolean isMultiProcessSupported() {
        // The preference is read on the first call only; later calls return the cached value even
        // if the stored preference changes.
        if (!multiProcessChecked) {
            multiProcessSupported = PreferenceStore.getBoolean("sp_multi_info", "is_support_multi_process", false);
            multiProcessChecked = true;
        }
        return multiProcessSupported;
    }

    // Escapes the bytes as a quoted literal; non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(ByteString byteString) {
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            // 34, 39 and 92 are the ASCII codes for the double quote, single quote and backslash,
            // and each is emitted with a backslash before it.
            if (byteAt == 34) {
                stringBuilder.append("\\\"");
            } else if (byteAt == 39) {
                stringBuilder.append("\\'");
            } else if (byteAt != 92) {
                switch (byteAt) {
                    case 7:
                        stringBuilder.append("\\a");
                        break;
                    case 8:
                        stringBuilder.append("\\b");
                        break;
                    case 9:
                        stringBuilder.append("\\t");
                        break;
                    case 10:
                        stringBuilder.append("\\n");
                        break;
                    case 11:
                        stringBuilder.append("\\v");
                        break;
                    case 12:
                        stringBuilder.append("\\f");
                        break;
                    case 13:
                        stringBuilder.append("\\r");
                        break;
                    default:
                        // Java bytes are signed, so every byte from 0x80 up is negative and also
                        // lands here. For -1 (0xFF) the int shifts give 3, 7 and 7, producing
                        // \377; byte 0 gives \000.
                        if (byteAt < 32 || byteAt > 126) {
                            stringBuilder.append('\\');
                            stringBuilder.append((char) (((byteAt >>> 6) & 3) + 48));
                            stringBuilder.append((char) (((byteAt >>> 3) & 7) + 48));
                            stringBuilder.append((char) ((byteAt & 7) + 48));
                            break;
                        }
                        stringBuilder.append((char) byteAt);
                        break;
                }
            } else {
                stringBuilder.append("\\\\");
            }
        }
        return stringBuilder.toString();
    }

    public static void beginTrace(String sectionName) {
        // Trace sections exist from API 18 on. Below that, both trace calls do nothing, so begin
        // and end stay balanced.
        if (PlatformInfo.sdkInt >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Must pair with an earlier beginTrace on the same thread, since Trace.endSection closes the
     * most recently opened section.
     */
    public static void endTrace() {
        if (PlatformInfo.sdkInt >= 18) {
            Trace.endSection();
        }
    }

    public static Executor wrapExecutor(final Executor executor, final ExecutorCallback onError) {
        // The direct executor runs tasks inline and is returned unwrapped. Any other executor gets
        // an ExecutorWrapper that reports through onError.
        if (executor == DirectExecutor.INSTANCE) {
            return executor;
        }
        return new ExecutorWrapper(executor, onError);
    }

    @Override
    public void enqueueSignal(SignalRequest signalRequest) {
        SignalTask runnable = new SignalTask(signalRequest);
        // The pool is created lazily on first use. If initialization still leaves it null, the
        // request is dropped without any callback.
        if (ThreadPoolHolder.executor == null) {
            ThreadPoolHolder.initialize();
        }
        if (ThreadPoolHolder.executor != null) {
            ThreadPoolHolder.executor.execute(runnable);
        }
    }

    @Override
    public void requestSignals(SignalRequest signalRequest) {
        enqueueSignal(signalRequest);
    }

    @Override
    public Object apply(Object signal) throws JSONException {
        JSONObject processedSignal = (JSONObject) signal;
        AdLog.log("Ad request signals:");
        // toString(2) pretty-prints with two-space indentation and can throw JSONException, which
        // propagates to the caller. The same object is returned unchanged.
        AdLog.log(processedSignal.toString(2));
        return processedSignal;
    }

    @Override
    public void onReset() {
    }

    @Override
    public Object getValue() {
        return ServiceLocator.instance.get().getEnabledEvents();
    }

    @Override
    public void dispose(Object obj) {
        ((ClosableSignal) obj).close();
    }

    public static int getProcessType(Context context) {
        return ProcessTypeProvider.query(context, 60000L);
    }

    public static boolean isSpecialProcess(Context context) {
        return getProcessType(context) == 4;
    }

    public static final void addSuppressed(Throwable th, Throwable exception) {
        ParamChecks.checkNotNull(th, "<this>");
        ParamChecks.checkNotNull(exception, "exception");
        // Passing the same throwable as both arguments is ignored, so nothing is recorded as
        // suppressed by itself.
        if (th != exception) {
            SuppressedExceptionStrategy.INSTANCE.record(th, exception);
        }
    }
}
