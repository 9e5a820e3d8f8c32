// Stand-in for the Play Billing client's BillingClientStateListener (not available here).
package billing;

import f2.BillingResult;

public interface SetupListener {
    void onSetupFinished(BillingResult result);
}
