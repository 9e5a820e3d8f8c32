// Stand-in for the Play Billing client's BillingServiceConnection (not available here): on connect it
// asks the service once whether in-app items and subscriptions are supported (API 9), and posts the
// setup result to the main thread.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import billinglog.BillingLogger;
import com.android.billingclient.api.b_2;

import f2.BillingResponseCode;
import f2.BillingResult;

public final class PurchaseServiceConnection implements ServiceConnection {
    public final Object a = new Object();
    // Set when the client is torn down; a probe that starts later does nothing.
    public boolean b;
    public SetupListener c;
    public final b_2 client;

    public PurchaseServiceConnection(b_2 client, SetupListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingLogger.info("BillingClient", "Billing service connected.");
        IInterface service = binder == null ? null : binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        if (!(service instanceof InAppBillingService)) {
            client.a = 0;
            report(BillingResponseCode.SERVICE_UNAVAILABLE);
            return;
        }
        client.f = (InAppBillingService) service;
        Runnable onTimeout = () -> {
            client.a = 0;
            client.f = null;
            report(BillingResponseCode.SERVICE_TIMEOUT);
        };
        if (client.e(this::probe, 30000L, onTimeout, client.c()) == null) {
            report(client.a == 0 || client.a == 3 ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.ERROR);
        }
    }

    // In-app support at API 9 connects the client (and allows extra params and acknowledge);
    // subscriptions support sets h. Without in-app support billing is unavailable.
    private Void probe() {
        synchronized (a) {
            if (b) {
                return null;
            }
        }
        String pkg = client.e.getPackageName();
        BillingResult result;
        try {
            boolean inapp = client.f.isBillingSupported(9, pkg, "inapp") == 0;
            client.h = client.f.isBillingSupported(9, pkg, "subs") == 0;
            client.j = inapp;
            client.k = inapp;
            if (inapp) {
                client.a = 2;
                result = BillingResponseCode.OK;
            } else {
                client.a = 0;
                client.f = null;
                result = BillingResponseCode.SERVICE_UNAVAILABLE;
            }
        } catch (RemoteException e) {
            BillingLogger.logException("BillingClient", "Exception while checking if billing is supported.", e);
            client.a = 0;
            client.f = null;
            result = BillingResponseCode.SERVICE_DISCONNECTED;
        }
        report(result);
        return null;
    }

    // The listener is called on the main thread, unless the client was torn down meanwhile.
    private void report(final BillingResult result) {
        client.c.post(() -> {
            SetupListener listener;
            synchronized (a) {
                listener = c;
            }
            if (listener != null) {
                listener.onSetupFinished(result);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingLogger.warn("BillingClient", "Billing service disconnected.");
        client.f = null;
        client.a = 0;
    }
}
