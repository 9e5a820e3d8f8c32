// Stand-in for the ad SDK's shared-preferences helper (not available here): reads with the context its host sets, else the default.
package prefs;

import android.content.Context;

public class PreferenceStore {
    public static Context context;

    public static boolean getBoolean(String file, String key, boolean def) {
        return context == null ? def : context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
