// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Cursor helpers: rows to typed ContentValues, and a null-safe close. */
public class DbUtils {

    private DbUtils() {
    }

    public static void closeCursor(Cursor c) {
        if (c != null && !c.isClosed()) c.close();
    }

    /** Every row of the cursor, from the first; the cursor is closed after (callers rely on it). */
    public static List<ContentValues> cursorToContentValues(Cursor c) {
        List<ContentValues> list = new ArrayList<>();
        if (c != null && c.moveToFirst()) {
            do {
                list.add(rowToContentValues(c));
            } while (c.moveToNext());
        }
        closeCursor(c);
        return list;
    }

    /** The first row of the cursor, or null when it is empty. */
    public static ContentValues cursorToContentValuesSingle(Cursor c) {
        return c != null && c.moveToFirst() ? rowToContentValues(c) : null;
    }

    private static ContentValues rowToContentValues(Cursor c) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < c.getColumnCount(); i++) {
            String name = c.getColumnName(i);
            switch (c.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: cv.put(name, c.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: cv.put(name, c.getDouble(i)); break;
                case Cursor.FIELD_TYPE_BLOB: cv.put(name, c.getBlob(i)); break;
                case Cursor.FIELD_TYPE_NULL: cv.putNull(name); break;
                default: cv.put(name, c.getString(i));
            }
        }
        return cv;
    }
}
