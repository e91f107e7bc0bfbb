/*
 * Defines the offers table and converts Offer objects to and from its rows. Each row holds the
 * offer id as a case-insensitive key, an expiry time in epoch milliseconds and the whole offer
 * serialized as JSON.
 */
package com.norvera.android.norvera.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.utils.log.L;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferSQLiteHelper {

    public static final String TAG = "OfferSQLiteHelper";

    public static void create(SQLiteDatabase db) {
        db.execSQL("create table if not exists offers(" +
                "offer_id text not null primary key collate nocase, " +
                "offer_expire integer not null default 0, " +
                "offer text not null)");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // At version 9 or lower the table is rebuilt. offer_expire is added with 0, the old table
        // is renamed, the new one is created with not-null constraints, the rows are copied in
        // column order, and the old table is dropped.
        if(oldVersion <= 9){
            db.execSQL("ALTER TABLE offers ADD COLUMN offer_expire INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE offers RENAME TO tmp_table");
            create(db);
            db.execSQL("INSERT INTO offers SELECT offer_id, offer_expire, offer FROM tmp_table");
            db.execSQL("DROP TABLE tmp_table");
        }
    }

    /*  ****************************************
                            HELPERS
        ****************************************   */

    public static ContentValues objectToContentValues(Offer model){
        ContentValues values = new ContentValues();
        values.put("offer_id",      model.getId());
        values.put("offer",         model.toJSON().toString());
        // An offer with no run-till date is stored with expiry 0, the same as the column default.
        long runtill = model.getRunTill() != null ? model.getRunTill().getTime() : 0;
        values.put("offer_expire",  runtill);
        return values;
    }

    public static Offer contentValuesToObject(ContentValues values){
        Offer model = null;
        String json = values.getAsString("offer");
        // A missing JSON column or a parse failure returns null, so callers must handle a null
        // offer.
        if(json != null) {
            try {
                model = Offer.fromJSON(new JSONObject(json));
            } catch (JSONException e) {
                L.e(TAG, "", e);
            }
        }
        return model;
    }

}
