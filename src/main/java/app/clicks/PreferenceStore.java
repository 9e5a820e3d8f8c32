/*
 * Thin wrapper over the private SharedPreferences file "info" that keeps one shared Editor.
 * readInt defaults to 0, and writeInt applies each change asynchronously.
 */
package app.clicks;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public final int readInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * The argument order is value first, then key.
     */
    public final void writeInt(int value, String key) {
        editor.putInt(key, value).apply();
    }
}
