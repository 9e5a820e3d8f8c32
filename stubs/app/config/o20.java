// Stand-in for the Google Mobile Ads SDK's native-ad implementation (not available here): its
// remote half is field a, and a.C() destroys the ad.
package app.config;

import android.os.RemoteException;

public abstract class o20 extends n9.b_2 {
    public interface RemoteAd {
        void C() throws RemoteException;
    }

    public RemoteAd a;
}
