/*
 * Creates the older queries table for search suggestions and upgrades it from past schema
 * versions. Coming from version 7, the stored queries and counts are copied into the Room search
 * query table and the old table is dropped. Coming from version 5, every stored count is reset.
 * Every case ends with a break, so each old version runs exactly one branch, and other versions do
 * nothing.
 */
package com.norvera.android.norvera.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvera.android.sdk.database.DbUtils;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.database.search.SearchQuery;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSQLiteHelper {

    public static final String TAG = "SuggestionSQLiteHelper";

    public static void create(SQLiteDatabase db){
        db.execSQL("create table if not exists queries(" +
                "query text not null primary key collate nocase, " +
                "type text not null, " +
                "count integer not null default 0)");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion, EtaRoomDb etaRoomDb){
        final String TABLE = "queries";

        switch (oldVersion){

            case 7: {
                // Move the stored queries into the Room table, then drop the old table
                String[] columns = {"query", "count"};
                Cursor cursor = null;
                try {
                    // Only query and count are read, and the type column is not carried over.
                    cursor = db.query(TABLE, columns, null, null, null, null, null);
                    List<ContentValues> values = DbUtils.cursorToContentValues(cursor);
                    List<SearchQuery> suggestions = new ArrayList<>();
                    for (ContentValues cv : values) {
                        suggestions.add(new SearchQuery(cv.getAsString("query"), cv.getAsInteger("count")));
                    }
                    // The Room insert runs later on the app executor, outside this upgrade. The
                    // rows were already copied into the suggestions list, so dropping the table
                    // afterwards does not affect that list. An insert failure is only logged.
                    App.getInstance().getExecutor().execute(() -> {
                        try {
                            etaRoomDb.searchQueryDao().insert(suggestions);
                        } catch (RuntimeException ex) {
                            SgnLog.e("TAG: upgrade from version 7", ex.toString());
                        }
                    });
                } catch(Exception e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    DbUtils.closeCursor(cursor);
                }
                // The drop sits outside the try, so it runs whether the read succeeded or threw.
                db.execSQL("drop table if exists " + TABLE);

                break;
            }

            // Reset the count of every stored query to 1
            case 5: {
                // Only IllegalStateException is caught here, and any other exception goes up to
                // the caller of upgrade.
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("count", 1);
                    // The where clause "1" is always true, so every row is updated. The returned
                    // number of changed rows is logged.
                    int count = db.update(TABLE, cv, "1", null);
                    L.i(TAG, "queries.count reset. Affected rows: " + count);
                } catch (IllegalStateException e) {
                    L.e(TAG, e.getMessage(), e);
                }
                break;
            }
        }
    }

}
