// Stand-in for the Play Billing client's acknowledgePurchase call (not available here): one
// acknowledgePurchase call; the service's answer is posted to the main thread for the listener.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.b_2;

import f2.BillingResult;
import f2.a_2;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable<Void> {
    public final b_2 client;
    public final a_2 params;
    public final AcknowledgeListener listener;

    public ConsumeTask(b_2 client, a_2 params, AcknowledgeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", client.b);
        Bundle reply = client.f.acknowledgePurchase(9, client.e.getPackageName(), params.a, extras);
        final BillingResult result = BillingResult.fromBundle(reply, "BillingClient");
        client.c.post(() -> listener.onAcknowledgeResponse(result));
        return null;
    }
}
