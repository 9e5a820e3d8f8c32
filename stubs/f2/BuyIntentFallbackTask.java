// Stand-in for the Play Billing client's plain buy-intent call (not available here): one getBuyIntent
// call at API 3; the reply Bundle goes back unchanged.
package f2;

import android.os.Bundle;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class BuyIntentFallbackTask implements Callable<Bundle> {
    public final b_2 client;
    public final String productId;
    public final String skuType;

    public BuyIntentFallbackTask(b_2 client, String productId, String skuType) {
        this.client = client;
        this.productId = productId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.f.getBuyIntent(3, client.e.getPackageName(), productId, skuType, null);
    }
}
