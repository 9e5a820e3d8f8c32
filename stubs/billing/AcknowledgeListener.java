// Stand-in for the Play Billing client's AcknowledgePurchaseResponseListener (not available here).
package billing;

import f2.BillingResult;

public interface AcknowledgeListener {
    void onAcknowledgeResponse(BillingResult result);
}
