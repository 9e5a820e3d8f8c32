// Stand-in for the store's billing service interface, IInAppBillingService (not available here). Only a
// test's own fake binder implements it; there is no proxy for a real remote service.
package billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String pkg, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String pkg, String type, Bundle skus) throws RemoteException;

    Bundle getPurchases(int apiVersion, String pkg, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String pkg, String sku, String type, String devPayload) throws RemoteException;

    Bundle getBuyIntentExtraParams(int apiVersion, String pkg, String sku, String type, String devPayload, Bundle extras) throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String pkg, String purchaseToken, Bundle extras) throws RemoteException;
}
