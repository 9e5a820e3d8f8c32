// Stand-in for the Google Mobile Ads native ad (not available here). There is no ad server: load
// always answers "no fill", so no native ad is ever made.
package com.google.android.gms.ads.nativead;

import android.content.Context;

public abstract class NativeAd {
    public interface LoadCallback {
        void onAdLoaded(NativeAd ad);

        void onAdFailedToLoad(int errorCode);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        // No ad server here: every request ends in "no fill" (code 3).
        callback.onAdFailedToLoad(3);
    }
}
