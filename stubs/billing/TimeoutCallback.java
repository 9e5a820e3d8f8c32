// Stand-in for the Play Billing client's SKU-details timeout action (not available here).
package billing;

import f2.BillingResponseCode;

public final class TimeoutCallback implements Runnable {
    public final SkuDetailsListener listener;

    public TimeoutCallback(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResponseCode.SERVICE_TIMEOUT, null);
    }
}
