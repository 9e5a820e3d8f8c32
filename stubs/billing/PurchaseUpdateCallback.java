// Stand-in for the Play Billing client's PurchasesUpdatedListener (not available here).
package billing;

import com.android.billingclient.api.Purchase;

import f2.BillingResult;

import java.util.List;

public interface PurchaseUpdateCallback {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
