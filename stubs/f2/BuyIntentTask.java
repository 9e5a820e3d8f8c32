// Stand-in for the Play Billing client's buy-intent call with extra params (not available here): one
// getBuyIntentExtraParams call; the reply Bundle goes back unchanged.
package f2;

import android.os.Bundle;

import billing.InAppBillingService;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    public final b_2 client;
    public final int apiVersion;
    public final String productId;
    public final String skuType;
    public final Bundle extras;

    // The flow params are not read here: the caller has already put them into extras.
    public BuyIntentTask(b_2 client, int apiVersion, String productId, String skuType, d_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() throws Exception {
        InAppBillingService service = client.f;
        return service.getBuyIntentExtraParams(apiVersion, client.e.getPackageName(), productId, skuType, null, extras);
    }
}
