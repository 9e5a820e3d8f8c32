// Stand-in for the ad SDK's process-type query (not available here).
package process;

import android.content.Context;

public class ProcessTypeProvider {
    public static int type;

    public static int query(Context context, long window) { return type; }
}
