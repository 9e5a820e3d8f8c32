/*
 * Resolves cursor column indexes and exposes a shared handler whose value is the column names of
 * the located database.
 */
package ads;

import android.database.Cursor;

import locator.DatabaseLocator;

import rpc.RpcHandler;

public class CursorUtils implements RpcHandler {
    public static final CursorUtils instance = new CursorUtils();

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        // Retries with the name in backticks, so "id" falls back to "`id`". If that also misses,
        // the cursor throws IllegalArgumentException.
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    @Override
    public Object getValue() {
        return DatabaseLocator.instance.get().getColumnNames();
    }
}
