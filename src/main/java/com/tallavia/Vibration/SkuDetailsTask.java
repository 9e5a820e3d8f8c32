/*
 * Queries details for a list of in-app SKUs through the manager's billing client and reports
 * through the given callback. run validates the client state, the SKU type and each SKU, wraps the
 * SKUs as SkuItem objects and schedules a SkuDetailsQuery. Every early exit reports a result code
 * with a null list.
 */
package com.tallavia.Vibration;

import android.text.TextUtils;

import f2.BillingResponseCode;
import f2.BillingResult;
import billing.SkuDetailsListener;
import billing.SkuDetailsQuery;
import billing.SkuItem;
import billing.TimeoutCallback;

import billinglog.BillingLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkuDetailsTask implements Runnable {
    public final BillingManager manager;
    public final SkuDetailsListener listener;
    public final String skuType;
    public final List skus;

    public SkuDetailsTask(BillingManager manager, ArrayList skus, PurchaseActivity.SkuSection.SkuDetailsCallback callback) {
        super();
        this.manager = manager;
        this.skus = skus;
        this.skuType = "inapp";
        this.listener = callback;
    }

    @Override
    public final void run() {
        final com.android.billingclient.api.b_2 billingClient = this.manager.billingClient;
        String str = this.skuType;
        // Copies the SKU list so the iteration below is unaffected by later changes to the
        // caller's list.
        ArrayList<String> items = new ArrayList<String>(this.skus);
        final SkuDetailsListener realListener = this.listener;
        // The constructor fixes skuType to "inapp", so this check and the empty check only matter
        // if that assignment changes.
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        final SkuDetailsListener finalResult = new SkuDetailsListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult paramBillingResult, ArrayList arrayList) {
                realListener.onSkuDetailsResponse(paramBillingResult, arrayList);
            }
        };
        // A disconnected client reports CLOSED with a null list instead of throwing.
        if (!billingClient.a()) {
            finalResult.onSkuDetailsResponse(BillingResponseCode.CLOSED, null);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            finalResult.onSkuDetailsResponse(BillingResponseCode.INVALID_ARGUMENT, null);
            return;
        }
        final ArrayList iterator = new ArrayList();
        Iterator<String> iterator2 = items.iterator();
        while (iterator2.hasNext()) {
            String sku = iterator2.next();
            if (TextUtils.isEmpty(sku)) {
                // An empty SKU aborts with an exception before anything is scheduled, and the
                // listener is not called.
                throw new IllegalArgumentException("SKU must be set.");
            }
            iterator.add(new SkuItem(sku));
        }
        if (billingClient.e(new SkuDetailsQuery(billingClient, str, iterator, finalResult), 30000L, new TimeoutCallback(finalResult), billingClient.c()) == null) {
            // e returns null when the query was not scheduled. State 0 or 3 reports CLOSED; any
            // other state, such as 1 while connecting, reports ERROR.
            finalResult.onSkuDetailsResponse(billingClient.a != 0 && billingClient.a != 3 ? BillingResponseCode.ERROR : BillingResponseCode.CLOSED, null);
        }
    }
}
