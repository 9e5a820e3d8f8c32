// Stand-in for the Play Billing client's PURCHASES_UPDATED receiver (not available here): turns the
// broadcast's extras into a result and purchases for the holder's listener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import f2.BillingResult;

public final class PurchaseReceiver extends BroadcastReceiver {
    public final BroadcastManager holder;
    public boolean registered;

    public PurchaseReceiver(BroadcastManager holder) {
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = BillingResult.fromBundle(extras, "BillingBroadcastManager");
        holder.callback.onPurchasesUpdated(result, Purchase.fromBundle(extras));
    }
}
