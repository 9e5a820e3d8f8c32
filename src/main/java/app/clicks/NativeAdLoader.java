package app.clicks;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.tallavia.Vibration.R;

import j9.a_2;
import n9.b_2;

/**
 * Asks the ads SDK for the screen's native ad, the exit dialog's banner and an interstitial. An ad
 * that does not load leaves its field null and its slot empty.
 */
public final class NativeAdLoader {
    public Activity activity;
    public boolean adShown = false;
    public a_2 interstitialAd;
    public b_2 nativeAd;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the activity's frameLayoutNativeAd, shown on the given background colour.
     */
    public final void loadNative(int backgroundColor) {
        FrameLayout frame = activity.findViewById(R.id.frameLayoutNativeAd);
        b_2.load(activity, activity.getString(R.string.ad_unit_native), new NativeCallback(frame, backgroundColor));
    }

    public final void loadBanner(FrameLayout frame) {
        frame.removeAllViews();
        b_2.load(activity, activity.getString(R.string.ad_unit_native), new NativeCallback(frame, 0));
    }

    public final void loadInterstitial() {
        a_2.load(activity, activity.getString(R.string.ad_unit_interstitial), new a_2.LoadCallback() {
            @Override
            public void onAdLoaded(a_2 ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("NativeAdLoader", "interstitial not loaded: " + errorCode);
            }
        });
    }

    public final class NativeCallback implements b_2.LoadCallback {
        public final FrameLayout frame;
        public final int backgroundColor;

        public NativeCallback(FrameLayout frame, int backgroundColor) {
            this.frame = frame;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void onAdLoaded(b_2 ad) {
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
