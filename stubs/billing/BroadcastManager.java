// Stand-in for the Play Billing client's broadcast manager (not available here): holds the app
// context, the PURCHASES_UPDATED receiver and the listener that receiver reports to.
package billing;

import android.content.Context;

public final class BroadcastManager {
    public final Context context;
    public final PurchaseUpdateCallback callback;
    public final PurchaseReceiver receiver;

    public BroadcastManager(Context context, PurchaseUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
        this.receiver = new PurchaseReceiver(this);
    }

    // Unregisters the receiver if it is registered.
    public void b() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
