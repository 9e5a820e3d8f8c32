package app.clicks;

import android.util.Log;

import billing.AcknowledgeListener;
import f2.BillingResult;

/**
 * Receives the answer to a purchase acknowledge and only logs it.
 */
public final class PurchaseConsumeListener implements AcknowledgeListener {
    @Override
    public final void onAcknowledgeResponse(BillingResult result) {
        Log.d("BillingManager", "Acknowledge finished. Response code: " + result.a + " " + result.b);
    }
}
