/*
 * Wraps a billing client for one activity. The constructor connects to the billing service, and
 * once setup succeeds it tells the listener and runs a purchase query. startSetup drives the
 * connection state held in the client's field a (1 while connecting, 3 once closed, 0 after a
 * failed bind) and reports every outcome through one SetupListener. Purchase updates arrive
 * through onPurchasesUpdated, which keeps only purchases whose signature verifies and hands the
 * accumulated list to the listener, while consumePurchase checks readiness and schedules a
 * ConsumeTask on the client.
 */
package com.tallavia.Vibration;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.clicks.PurchaseConsumeListener;
import app.clicks.PurchaseQueryTask;
import app.clicks.SignatureVerifier;

import app.config.ResultLogger;

import f2.BillingResponseCode;
import f2.BillingResult;
import billing.ConsumeTask;
import f2.a_2;
import billing.PurchaseReceiver;
import billing.PurchaseResponseListener;
import billing.PurchaseServiceConnection;
import billing.PurchaseUpdateCallback;
import billing.SetupListener;

import billinglog.BillingLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingManager implements PurchaseUpdateCallback {
    public final Activity activity;
    public com.android.billingclient.api.b_2 billingClient;
    public final PurchaseListener listener;
    /**
     * Verified purchases accumulate here across updates. The shown code only adds to this list,
     * and the listener always receives this same list.
     */
    public final ArrayList purchases;
    /**
     * Set only by a successful setup callback. The constructor's follow-up reads it to decide
     * between querying at once and running setup again.
     */
    public boolean setupFinished;

    public BillingManager(Activity activity, PurchaseListener listener) {
        super();
        this.purchases = new ArrayList();
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        // activity and listener are already assigned when this check throws, but no billing client
        // exists yet.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new com.android.billingclient.api.b_2(true, activity, this);
        Log.d("BillingManager", "Starting setup.");
        // The runnable runs only when setup reports code 0, right after setupFinished is set, so
        // the query normally starts at once. The else branch restarts setup with the query as its
        // follow-up.
        startSetup(new Runnable() {
            @Override
            public final void run() {
                BillingManager.this.listener.onSetupSuccess();
                Log.d("BillingManager", "Setup successful. Querying inventory.");
                BillingManager billingManager = BillingManager.this;
                PurchaseQueryTask queryTask = new PurchaseQueryTask(billingManager);
                if (billingManager.setupFinished) {
                    queryTask.run();
                } else {
                    billingManager.startSetup(queryTask);
                }
            }
        });
    }

    public final void consumePurchase(a_2 purchaseParams) {
        com.android.billingclient.api.b_2 billingClient2 = this.billingClient;
        // Without a client there is nothing to consume, so the call returns without a result.
        if (billingClient2 == null) {
            return;
        }
        final PurchaseConsumeListener purchaseConsumeListener = new PurchaseConsumeListener();
        // Checks run in order: the client is connected, the purchase token is non-empty, the
        // client's k flag is set, and finally e schedules the ConsumeTask with a
        // PurchaseResponseListener. A null from e means the task was not scheduled.
        if (!billingClient2.a()) {
            BillingResult result = BillingResponseCode.NOT_READY;
        } else if (TextUtils.isEmpty(purchaseParams.a)) {
            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
            BillingResult result = BillingResponseCode.NOT_READY;
        } else if (!billingClient2.k) {
            BillingResult result = BillingResponseCode.NOT_READY;
        } else if (billingClient2.e(new ConsumeTask(billingClient2, purchaseParams, purchaseConsumeListener), 30000L, new PurchaseResponseListener(0, purchaseConsumeListener), billingClient2.c()) == null) {
            BillingResult result = billingClient2.a != 0 && billingClient2.a != 3 ? BillingResponseCode.NOT_READY : BillingResponseCode.NOT_READY;
        }
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases2) {
        int responseCode = billingResult.a;
        // Code 0 with a null list falls through to the final branch and is logged as an unknown
        // code.
        if (responseCode == 0 && purchases2 != null) {
            Iterator iterator = purchases2.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                boolean verifySignature;
                try {
                    // An IOException during verification counts as a bad signature, so that
                    // purchase is skipped and the loop continues.
                    verifySignature = SignatureVerifier.verifySignature(purchase.a, purchase.b);
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: ".concat(String.valueOf(e)));
                    verifySignature = false;
                }
                if (!verifySignature) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Got a purchase: ");
                    stringBuilder.append(purchase);
                    stringBuilder.append("; but signature is bad. Skipping...");
                    Log.i("BillingManager", stringBuilder.toString());
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Got a verified purchase: ");
                    stringBuilder2.append(purchase);
                    Log.d("BillingManager", stringBuilder2.toString());
                    this.purchases.add(purchase);
                }
            }
            // Called after every successful update with all purchases verified so far, even when
            // none verified in this batch.
            this.listener.onPurchasesUpdated2(this.purchases);
        } else if (responseCode == 1) {
            Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            ResultLogger.log("onPurchasesUpdated() got unknown resultCode: ", responseCode, "BillingManager");
        }
    }

    public final void startSetup(final Runnable runnable) {
        com.android.billingclient.api.b_2 billingClient2 = this.billingClient;
        SetupListener setupListener = new SetupListener() {
            public final void onSetupFinished(BillingResult paramBillingResult) {
                int responseCode = paramBillingResult.a;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Setup finished. Response code: ");
                stringBuilder.append(responseCode);
                Log.d("BillingManager", stringBuilder.toString());
                // Any non-zero code, including IN_PROGRESS and CLOSED, leaves setupFinished
                // unchanged and skips the runnable.
                if (responseCode == 0) {
                    BillingManager.this.setupFinished = true;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        };
        // When already connected, OK is reported synchronously, so the runnable runs on the
        // caller's thread before startSetup returns.
        if (billingClient2.a()) {
            BillingLogger.info("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.onSetupFinished(BillingResponseCode.OK);
        } else {
            int a = billingClient2.a;
            if (a == 1) {
                BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                setupListener.onSetupFinished(BillingResponseCode.IN_PROGRESS);
            } else if (a == 3) {
                BillingLogger.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                setupListener.onSetupFinished(BillingResponseCode.CLOSED);
            } else {
                // The state is marked connecting before binding, so a second call while the bind
                // is pending gets IN_PROGRESS instead of binding twice.
                billingClient2.a = 1;
                PurchaseReceiver purchaseReceiver = (PurchaseReceiver)billingClient2.d.receiver;
                Context context = (Context)billingClient2.d.context;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the PURCHASES_UPDATED receiver from being registered
                // twice across repeated setups.
                if (!purchaseReceiver.registered) {
                    context.registerReceiver((PurchaseReceiver)purchaseReceiver.holder.receiver, intentFilter);
                    purchaseReceiver.registered = true;
                }
                BillingLogger.info("BillingClient", "Starting in-app billing setup.");
                // The connection object carries setupListener, so after a successful bind the
                // outcome is reported from there, not from this method.
                billingClient2.g = new PurchaseServiceConnection(billingClient2, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> list = billingClient2.e.getPackageManager().queryIntentServices(intent, 0);
                if (list != null && !list.isEmpty()) {
                    ServiceInfo serviceInfo2 = list.get(0).serviceInfo;
                    if (serviceInfo2 != null) {
                        String str2 = serviceInfo2.packageName;
                        String str1 = serviceInfo2.name;
                        // Only a service in the com.android.vending package is accepted; any other
                        // package or a missing class name is refused.
                        if ("com.android.vending".equals(str2) && str1 != null) {
                            ComponentName componentName = new ComponentName(str2, str1);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", billingClient2.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns,
                            // and the connection callback finishes setup.
                            if (billingClient2.e.bindService(intent2, billingClient2.g, 1)) {
                                BillingLogger.info("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            BillingLogger.warn("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            BillingLogger.warn("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Reached when no service resolves, its info is null, the package check fails, or
                // bindService returns false. The state goes back to 0 so a later startSetup can
                // retry.
                billingClient2.a = 0;
                BillingLogger.info("BillingClient", "Billing service unavailable on device.");
                setupListener.onSetupFinished(BillingResponseCode.SERVICE_UNAVAILABLE);
            }
        }
    }

    /**
     * Callbacks for the manager's owner: onSetupSuccess fires once setup reports OK, and
     * onPurchasesUpdated2 delivers the accumulated verified purchases.
     */
    public interface PurchaseListener {
        void onPurchasesUpdated2(ArrayList<Purchase> purchaseDataEntries);
        void onSetupSuccess();
    }
}
