// Stand-in for a Play services flag registry (not available here).
package rpc;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    public static final List entries = new ArrayList();
}
