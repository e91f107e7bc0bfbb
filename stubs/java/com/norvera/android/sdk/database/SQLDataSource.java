// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Hands out the helper's database; each acquireDb is paired with a releaseDb, the last release closes it. */
public class SQLDataSource {

    private final SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCount;

    public SQLDataSource(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public synchronized SQLiteDatabase acquireDb() {
        if (mOpenCount++ == 0 || mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void releaseDb() {
        if (mOpenCount > 0 && --mOpenCount == 0 && mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /** Keeps the database open (e.g. while an activity is resumed) until the matching {@link #close()}. */
    public void open() {
        acquireDb();
    }

    public void close() {
        releaseDb();
    }
}
