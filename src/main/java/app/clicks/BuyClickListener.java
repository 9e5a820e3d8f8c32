/*
 * Starts the in-app purchase flow when the buy button is clicked, using the SkuDetails and
 * BillingManager held by PurchaseActivity.
 */
package app.clicks;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.tallavia.Vibration.App;
import com.tallavia.Vibration.BillingManager;
import com.tallavia.Vibration.PurchaseActivity;

public final class BuyClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public BuyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens for premium users or while the activity's skuDetails is still null, so
        // clicks made before product details load are ignored.
        if (!App.isPremium()) {
            SkuDetails skuDetails = activity.skuDetails;
            if (skuDetails != null) {
                BillingManager billingManager = activity.billingManager;
                // The same task object serves both paths, so the product to buy is fixed at click
                // time.
                PurchaseFlowTask task = new PurchaseFlowTask(billingManager, skuDetails);
                // launch right away when connected, otherwise after the billing service connects
                if (billingManager.setupFinished) {
                    task.run();
                } else {
                    billingManager.startSetup(task);
                }
            }
        }
    }
}
