// Stand-in for the Play Billing client's querySkuDetailsAsync body (not available here): one
// getSkuDetails call for all SKUs; the answer is posted to the main thread for the listener.
package billing;

import android.os.Bundle;

import billinglog.BillingLogger;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import f2.BillingResponseCode;
import f2.BillingResult;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsQuery implements Callable<Void> {
    public final b_2 client;
    public final String skuType;
    public final ArrayList skuItems;
    public final SkuDetailsListener listener;

    public SkuDetailsQuery(b_2 client, String skuType, ArrayList skuItems, SkuDetailsListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skuItems = skuItems;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : skuItems) {
            ids.add(((SkuItem) item).sku);
        }
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", ids);
        skus.putString("playBillingLibraryVersion", client.b);
        // Sends every SKU in one request, while the Play Billing library splits the list into
        // batches of 20 and queries each in turn.
        Bundle reply = client.f.getSkuDetails(3, client.e.getPackageName(), skuType, skus);
        BillingResult result = BillingResult.fromBundle(reply, "BillingClient");
        ArrayList<SkuDetails> details = null;
        if (result.a == 0) {
            ArrayList<String> jsons = reply.getStringArrayList("DETAILS_LIST");
            if (jsons == null) {
                result = BillingResponseCode.ERROR;
            } else {
                details = new ArrayList<>();
                try {
                    for (String json : jsons) {
                        details.add(new SkuDetails(json));
                    }
                } catch (JSONException e) {
                    BillingLogger.warn("BillingClient", "Got a JSON exception trying to decode SkuDetails.");
                    result = BillingResponseCode.ERROR;
                    details = null;
                }
            }
        }
        final BillingResult finalResult = result;
        final ArrayList<SkuDetails> finalDetails = details;
        client.c.post(() -> listener.onSkuDetailsResponse(finalResult, finalDetails));
        return null;
    }
}
