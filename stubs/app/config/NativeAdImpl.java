// Stand-in for the Google Mobile Ads SDK's native-ad implementation (not available here): its
// remote half is remoteAd, and remoteAd.destroy() destroys the ad.
package app.config;

import android.os.RemoteException;

public abstract class NativeAdImpl extends com.google.android.gms.ads.nativead.NativeAd {
    public interface RemoteAd {
        void destroy() throws RemoteException;
    }

    public RemoteAd remoteAd;
}
