// Stand-in for AndroidX ResourcesCompat (not available here): a(...) is getDrawable.
package u;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class f_2 {
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
