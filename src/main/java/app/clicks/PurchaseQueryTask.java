/*
 * Queries owned purchases through BillingManager's client and hands them to
 * BillingManager.onPurchasesUpdated. It always queries "inapp" and, when the client reports
 * subscription support, also queries "subs", appending those purchases to the inapp list. Only the
 * inapp result code decides delivery: a zero code clears BillingManager.purchases and passes the
 * merged list on, while a nonzero code is only logged.
 */
package app.clicks;

import android.util.Log;

import app.config.ResultLogger;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.tallavia.Vibration.BillingManager;

import f2.BillingResponseCode;

import java.util.List;

public final class PurchaseQueryTask implements Runnable {
    public final BillingManager billingManager;

    public PurchaseQueryTask(BillingManager manager) {
        this.billingManager = manager;
    }

    @Override
    public final void run() {
        Purchase.PurchasesResult inappResult = this.billingManager.billingClient.b("inapp");
        b_2 billingClient = this.billingManager.billingClient;
        // The code comes from one of three results: SERVICE_DISCONNECTED when the client's a() is
        // false, otherwise SUBSCRIPTIONS_SUPPORTED or SUBSCRIPTIONS_NOT_SUPPORTED by the h flag; 0
        // counts as success.
        int responseCode = (!billingClient.a() ? BillingResponseCode.SERVICE_DISCONNECTED : billingClient.h ? BillingResponseCode.SUBSCRIPTIONS_SUPPORTED : BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED).a;
        if (responseCode != 0) {
            ResultLogger.log("areSubscriptionsSupported() got an error response: ", responseCode, "BillingManager");
        }
        if (responseCode == 0) {
            Purchase.PurchasesResult subsResult = this.billingManager.billingClient.b("subs");
            // Subscription purchases are merged only when the subs code is 0 and both lists are
            // non-null; addAll changes the inapp list in place, so the delivered list holds both
            // kinds.
            if (subsResult.b.a == 0) {
                List list = inappResult.a;
                if (list != null) {
                    List list2 = subsResult.a;
                    if (list2 != null) {
                        list.addAll(list2);
                    } else {
                        Log.e("BillingManager", "Got an error response trying to query subscription purchases");
                    }
                } else {
                    Log.e("BillingManager", "Got an error response trying to query subscription purchases");
                }
            } else {
                Log.e("BillingManager", "Got an error response trying to query subscription purchases");
            }
        } else if (inappResult.b.a == 0) {
            Log.i("BillingManager", "Skipped subscription purchases query since they are not supported");
        } else {
            Log.w("BillingManager",
                    new StringBuilder("queryPurchases() got an error response code: ").append(inappResult.b.a).toString());
        }
        BillingManager billingManager = this.billingManager;
        // A failed subs query does not block delivery; only the inapp code matters here.
        if (billingManager.billingClient != null && inappResult.b.a == 0) {
            Log.d("BillingManager", "Query inventory was successful.");
            // The old purchases are cleared first so that onPurchasesUpdated starts from the fresh
            // query result and does not keep stale entries.
            billingManager.purchases.clear();
            billingManager.onPurchasesUpdated(inappResult.b, inappResult.a);
        } else {
            Log.w("BillingManager",
                    new StringBuilder("Billing client was null or result code (").append(inappResult.b.a)
                    .append(") was bad - quitting").toString());
        }
    }
}
