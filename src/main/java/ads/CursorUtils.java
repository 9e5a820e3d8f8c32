package ads;

import android.database.Cursor;

import java.util.List;

import locator.DatabaseLocator;

import rpc.Registry;
import rpc.RpcHandler;

public class CursorUtils implements RpcHandler {
    public static final CursorUtils instance = new CursorUtils();

    /**
     * Falls back to the backtick-quoted name, so "id" is retried as "`id`". Throws
     * IllegalArgumentException if neither is found.
     */
    public static int getColumnIndexSafe(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + str + "`");
    }

    @Override
    public Object getValue() {
        List entries = Registry.entries;
        return DatabaseLocator.instance.get().getColumnNames();
    }
}
