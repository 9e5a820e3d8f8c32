package app.clicks;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.tallavia.Vibration.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Asks the ads SDK for the screen's native ad, the exit dialog's banner and an interstitial. An ad
 * that does not load leaves its field null and its slot empty.
 */
public final class NativeAdLoader {
    public Activity activity;
    public boolean adShown = false;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the activity's frameLayoutNativeAd, shown on the given background colour.
     */
    public final void loadNative(int backgroundColor) {
        FrameLayout frame = activity.findViewById(R.id.frameLayoutNativeAd);
        NativeAd.load(activity, activity.getString(R.string.ad_unit_native), new NativeCallback(frame, backgroundColor));
    }

    public final void loadBanner(FrameLayout frame) {
        frame.removeAllViews();
        NativeAd.load(activity, activity.getString(R.string.ad_unit_native), new NativeCallback(frame, 0));
    }

    public final void loadInterstitial() {
        InterstitialAd.load(activity, activity.getString(R.string.ad_unit_interstitial), new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("NativeAdLoader", "interstitial not loaded: " + errorCode);
            }
        });
    }

    public final class NativeCallback implements NativeAd.LoadCallback {
        public final FrameLayout frame;
        public final int backgroundColor;

        public NativeCallback(FrameLayout frame, int backgroundColor) {
            this.frame = frame;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            nativeAd = ad;
            frame.setBackgroundColor(backgroundColor);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The slot stays empty.
            Log.d("NativeAdLoader", "native ad not loaded: " + errorCode);
        }
    }
}
