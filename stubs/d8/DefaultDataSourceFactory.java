// Stand-in for the media player's default data-source factory (not available here).
package d8;

import android.content.Context;
import v6.TransferListener;

public class DefaultDataSourceFactory extends TransferDataSourceFactory {
    public DefaultDataSourceFactory(Context context, TransferListener listener, String userAgent) { super(context, listener, userAgent); }
}
