// Stand-in for the Play Billing client's acknowledge timeout action (not available here). Only kind 0
// (acknowledge timed out) is used.
package billing;

import f2.BillingResponseCode;

public final class PurchaseResponseListener implements Runnable {
    public final int kind;
    public final AcknowledgeListener listener;

    public PurchaseResponseListener(int kind, AcknowledgeListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(BillingResponseCode.SERVICE_TIMEOUT);
    }
}
