// Stand-in for the Play Billing client's ProxyBillingActivity (not available here): starts the store's
// BUY_INTENT and broadcasts its answer as PURCHASES_UPDATED to the app's own receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import billinglog.BillingLogger;

/**
 * Starts only a BUY_INTENT extra and broadcasts the store's answer; the library's
 * ProxyBillingActivity also accepts a SUBS_MANAGEMENT_INTENT extra.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            try {
                startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                BillingLogger.logException("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            }
        }
        Bundle extras = new Bundle();
        extras.putInt("RESPONSE_CODE", 6);
        broadcast(extras);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            Bundle extras;
            if (data != null) {
                extras = data.getExtras();
            } else {
                extras = new Bundle();
                extras.putInt("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
            }
            broadcast(extras);
        }
        finish();
    }

    private void broadcast(Bundle extras) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendBroadcast(intent);
    }
}
