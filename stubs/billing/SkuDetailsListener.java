// Stand-in for the Play Billing client's SkuDetailsResponseListener (not available here).
package billing;

import f2.BillingResult;

import java.util.ArrayList;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingResult result, ArrayList skuDetailsList);
}
