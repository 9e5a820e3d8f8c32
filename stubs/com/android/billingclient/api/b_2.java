// Stand-in for the Play Billing client's BillingClientImpl (not available here). BillingManager finds
// and binds the store's billing service; PurchaseServiceConnection probes it. Each request is one call
// to the service on a background thread; nothing is answered without the service.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billing.BroadcastManager;
import billing.InAppBillingService;
import billing.PurchaseServiceConnection;
import billing.PurchaseUpdateCallback;
import billinglog.BillingLogger;

import f2.BillingResponseCode;
import f2.BillingResult;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class b_2 {
    public volatile int a; // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final String b = "4.0.0"; // library version sent to the service
    public final Handler c = new Handler(Looper.getMainLooper());
    public final BroadcastManager d;
    public final Context e;
    public InAppBillingService f;
    public PurchaseServiceConnection g;
    public boolean h; // subscriptions supported
    public boolean j; // buy-intent extra params supported
    public boolean k; // API 9: pending purchases, acknowledge
    // Set by nothing here (the probe asks API 9 only): offer id tokens, API 15, multi-item,
    // ProductDetails, alternative billing.
    public boolean m, n, o, p, r;
    public final boolean q; // enablePendingPurchases
    public ExecutorService s;

    public b_2(boolean enablePendingPurchases, Context context, PurchaseUpdateCallback listener) {
        this.e = context.getApplicationContext();
        this.q = enablePendingPurchases;
        this.d = new BroadcastManager(this.e, listener);
    }

    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    // queryPurchases: one getPurchases call, waited for on the calling thread.
    public Purchase.PurchasesResult b(final String type) {
        if (!a()) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        Callable<Purchase.PurchasesResult> query = () -> {
            Bundle reply = f.getPurchases(k ? 9 : 3, e.getPackageName(), type, null);
            BillingResult result = BillingResult.fromBundle(reply, "BillingClient");
            if (result.a != 0) {
                return new Purchase.PurchasesResult(result, null);
            }
            List<Purchase> purchases = Purchase.fromBundle(reply);
            return purchases == null ? new Purchase.PurchasesResult(BillingResponseCode.ERROR, null)
                    : new Purchase.PurchasesResult(result, purchases);
        };
        try {
            return (Purchase.PurchasesResult) e(query, 5000L, null, c).get(5000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | CancellationException ex) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_TIMEOUT, null);
        } catch (Exception ex) {
            BillingLogger.logException("BillingClient", "queryPurchases got an exception.", ex);
            return new Purchase.PurchasesResult(BillingResponseCode.ERROR, null);
        }
    }

    // The handler of the calling thread's looper, or the main one.
    public Handler c() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    // Reports a purchase-flow result to the listener on the main thread.
    public void d(final BillingResult result) {
        c.post(() -> d.callback.onPurchasesUpdated(result, null));
    }

    // Runs the callable on the executor; if it is not done by 95% of the timeout it is cancelled and
    // onTimeout runs on the handler. Null when it can't be submitted.
    public Future e(Callable callable, long timeout, final Runnable onTimeout, Handler handler) {
        try {
            if (s == null) {
                s = Executors.newFixedThreadPool(BillingLogger.LOG_LEVEL, task -> {
                    Thread thread = new Thread(task);
                    thread.setDaemon(true);
                    return thread;
                });
            }
            final Future future = s.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception ex) {
            BillingLogger.logException("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }
}
