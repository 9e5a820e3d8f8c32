// Stand-in for the media player's data-source factory (not available here): keeps its arguments.
package d8;

import android.content.Context;
import v6.TransferListener;

public class TransferDataSourceFactory {
    public final Context context;
    public final TransferListener listener;
    public final String userAgent;

    public TransferDataSourceFactory(Context context, TransferListener listener, String userAgent) {
        this.context = context;
        this.listener = listener;
        this.userAgent = userAgent;
    }
}
