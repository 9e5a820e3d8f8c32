/*
 * Shows the premium purchase screen. onCreate creates a BillingManager whose listener, SkuSection,
 * queries the premium_edition product once setup succeeds and posts the product's title and price
 * to a radio button through the Handler. The product details are kept in skuDetails. Purchase
 * updates consume unacknowledged, non-pending purchases and store premium flags. onDestroy tears
 * down the billing client's service connection by hand before the activity goes away.
 */
package com.tallavia.Vibration;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.BuyClickListener;
import app.clicks.ClosePurchaseListener;

import f2.BillingResult;
import billing.PurchaseServiceConnection;

import billinglog.BillingLogger;

import java.util.ArrayList;

import org.json.JSONObject;

public class PurchaseActivity extends AppCompatActivity {
    public SkuDetails skuDetails;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run there; the details
     * callback uses it to update views.
     */
    public Handler handler;
    public BillingManager billingManager;
    public App app;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        handler = new Handler();
        App.logEvent("purchase_activity_open", null, null);
        billingManager = new BillingManager(this, new SkuSection());
        setContentView(R.layout.activity_purchase);
        ((ImageButton) findViewById(R.id.imageButtonReturn)).setOnClickListener(new ClosePurchaseListener(this));
        Button purchaseButton = findViewById(R.id.buttonPurchase);
        purchaseButton.setOnClickListener(new BuyClickListener(this));
    }

    @Override
    public final void onDestroy() {
        if (billingManager != null) {
            Log.d("BillingManager", "Destroying the manager.");
            // Teardown happens only when a client exists and its check passes. The manager's
            // reference is dropped afterwards so nothing reuses the closed client.
            if (billingManager.billingClient != null && billingManager.billingClient.a()) {
                com.android.billingclient.api.b_2 billingClient = billingManager.billingClient;
                try {
                    billingClient.d.b();
                    if (billingClient.g != null) {
                        PurchaseServiceConnection serviceConnection = billingClient.g;
                        // The connection's fields are changed under its lock, so other code
                        // synchronising on it sees them change together.
                        synchronized (serviceConnection.a) {
                            serviceConnection.c = null;
                            serviceConnection.b = true;
                        }
                    }
                    // Unbinds only when both references are set, then clears the connection so it
                    // cannot be unbound twice.
                    if (billingClient.g != null && billingClient.f != null) {
                        BillingLogger.info("BillingClient", "Unbinding from service.");
                        billingClient.e.unbindService(billingClient.g);
                        billingClient.g = null;
                    }
                    billingClient.f = null;
                    if (billingClient.s != null) {
                        billingClient.s.shutdownNow();
                        billingClient.s = null;
                    }
                } catch (Exception e) {
                    // Failures during teardown are logged rather than thrown, and the finally
                    // block still sets the client's state field.
                    BillingLogger.logException("BillingClient", "There was an exception while ending connection!", e);
                } finally {
                    billingClient.a = 3;
                }
                billingManager.billingClient = null;
            }
        }
        super.onDestroy();
    }

    public final class SkuSection implements BillingManager.PurchaseListener {
        public final PurchaseActivity activity = PurchaseActivity.this;
        public abstract class SkuDetailsCallback implements billing.SkuDetailsListener {
            public final SkuSection section = SkuSection.this;
        }
        @Override
        public final void onSetupSuccess() {
            // Only the premium_edition product is queried.
            final ArrayList<String> list = new ArrayList<>();
            list.add("premium_edition");
            BillingManager manager = billingManager;
            SkuDetailsCallback skuDetailsResponseListener = new SkuDetailsCallback() {

                @Override
                public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList list) {
                    try {
                        // Each result overwrites skuDetails, so when there are several results the
                        // last one is kept.
                        for (SkuDetails details : (ArrayList<SkuDetails>) list) {
                            RadioButton radioButton = findViewById(R.id.radioButtonPremiumEdition);
                            PurchaseActivity.this.skuDetails = details;
                            String title = details.b.optString("title");
                            try {
                                // Keeps the text before the first parenthesis, so "Premium (App)"
                                // becomes "Premium ". With no parenthesis, indexOf gives -1,
                                // substring throws, and the full title stays.
                                title = title.substring(0, title.indexOf("("));
                            } catch (Throwable ignored) {
                            }
                            // Two leading spaces indent both lines, with the title on the first
                            // line and the price on the second.
                            String price = "  " + title + "\n  " + details.b.optString("price");
                            // Posting to handler moves the radio button update onto the thread
                            // that created the handler in onCreate.
                            handler.post(new SaleTextUpdater(this, radioButton, price));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            };
            SkuDetailsTask query = new SkuDetailsTask(manager, list, skuDetailsResponseListener);
            // Runs the query at once if setup already finished; otherwise it is handed to
            // startSetup.
            if (manager.setupFinished) {
                query.run();
            } else {
                manager.startSetup(query);
            }
        }

        @Override
        public final void onPurchasesUpdated2(ArrayList<Purchase> purchases) {
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    // A raw state of 4 marks a pending purchase
                    boolean pending = purchase.c.optInt("purchaseState", 1) == 4;
                    if (!pending) {
                        boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            new f2.a_2.a_3();
                            JSONObject purchaseJson = purchase.c;
                            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            f2.a_2 params = new f2.a_2();
                            params.a = purchaseToken;
                            billingManager.consumePurchase(params);
                        }
                    }
                    // Unlike the main screen, flags are written without a premium check, and
                    // pending purchases reach this step too.
                    SharedPreferences.Editor editor = App.preferenceHelper.editor;
                    for (String s : purchase.a())
                        editor.putBoolean(s, true).apply();
                    app.updatePremiumStatus();
                }
            }
        }
    }

    public static final int NO_FLAGS = 0;
}
