// Stand-in for the Google Mobile Ads interstitial ad (not available here). There is no ad server:
// load always answers "no fill", so no interstitial is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(int errorCode);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        // No ad server here: every request ends in "no fill" (code 3).
        callback.onAdFailedToLoad(3);
    }

    /** Shows the ad over the given activity. */
    public abstract void show(Activity activity);
}
