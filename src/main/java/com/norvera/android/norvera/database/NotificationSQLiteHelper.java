/*
 * Defines the notifications table, upgrades it across older schema versions, and converts between
 * its rows and Message objects. Each row holds the payload id, dismissed and seen flags stored as
 * integers, received and expiry times in epoch milliseconds, an ern string and the message JSON.
 * cursorToPushList reads rows into ContentValues and rebuilds messages, and only the catalog ern
 * type is turned back into a message. pushToContentValues does the reverse for inserts and leaves
 * out the id column.
 */
package com.norvera.android.norvera.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvera.android.sdk.database.DbUtils;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member other than the constructor is static, so callers use the class without creating an
 * instance.
 */
public class NotificationSQLiteHelper extends DatabaseHelper {

    public static final String TAG = NotificationSQLiteHelper.class.getSimpleName();

    protected NotificationSQLiteHelper(){
        super(null);
    }

    public static void create(SQLiteDatabase db) {
        // The column is spelled recieved_date, and both the reader and the writer below use that
        // exact spelling.
        db.execSQL("create table if not exists notifications(" +
                "id integer primary key autoincrement not null, " +
                "payload_id integer not null, " +
                "dismissed integer not null default 0, " +
                "seen integer not null default 0, " +
                "recieved_date integer not null, " +
                "expire_date integer not null, " +
                "ern text, " +
                "json text not null)");
    }

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Databases at version 3 or lower have no notifications table yet, so the full table is
        // created, including the seen column.
        if(oldVersion <= 3){
            create(db);
        }
        // Only an exact version 4 gets the seen column added. Its value is copied from dismissed,
        // so messages already dismissed count as seen.
        if(oldVersion == 4){
            db.execSQL("ALTER TABLE notifications ADD COLUMN seen integer not null default 0");
            db.execSQL("UPDATE notifications SET seen=dismissed");
        }
    }

    /*  ****************************************
                            HELPERS
        ****************************************   */

    public static ArrayList<Message> cursorToPushList(Cursor cursor) {
        ArrayList<Message> pushes = new ArrayList<>();

        // Rows are first copied into ContentValues. Any row that converts to null is skipped, so
        // the list can be shorter than the cursor.
        List<ContentValues> cvs = DbUtils.cursorToContentValues(cursor);
        Message push;
        for (ContentValues cv : cvs) {
            push = contentValuesToPush(cv);
            if(push != null){
                pushes.add(push);
            }
        }

        return pushes;
    }

    private static Message<?> contentValuesToPush(ContentValues values) {
        String payloadId = values.getAsString("payload_id");
        // SQLite returns the flags as integers, and any nonzero value reads as true.
        boolean dismissed = 0 != values.getAsInteger("dismissed");
        boolean seen = 0 != values.getAsInteger("seen");
        Date received = new Date(values.getAsLong("recieved_date"));
        Date expire = new Date(values.getAsLong("expire_date"));
        String ern = values.getAsString("ern");

        JSONObject payload;
        try {
            payload = new JSONObject(values.getAsString("json"));
        } catch (JSONException e) {
            L.e(TAG, e.getMessage(), e);
            // Unparseable JSON is logged and replaced by an empty object, so the row still yields
            // a message built from an empty payload.
            payload = new JSONObject();
        }

        Message<?> result = null;
        // The second colon-separated part of the ern picks the type. For example, "a:catalog:b"
        // gives "catalog".
        String ernType = ern.split(":")[1];

        if ("catalog".equals(ernType)) {
            Catalog catalog = Catalog.fromJSON(payload);
            CatalogMessage catalogMessage = new CatalogMessage(payloadId, catalog);
            catalogMessage.setReceived(received);
            catalogMessage.setDismissed(dismissed);
            catalogMessage.setSeen(seen);
            catalogMessage.setExpire(expire);
            result = catalogMessage;
        } else {
            // Rows of any other type are logged and return null, which cursorToPushList drops.
            L.d(TAG, "DB has unidentified type: " + ernType);
        }

        return result;
    }

    public static ContentValues pushToContentValues(Message<?> push) {
        ContentValues values = new ContentValues();
        // No id is put, so SQLite assigns the autoincrement key. The boolean flags are stored as 1
        // or 0.
        values.put("payload_id", push.getId());
        values.put("dismissed", push.isDismissed());
        values.put("seen", push.isSeen());
        // Both dates must be set on the message, since their millisecond values fill the not-null
        // date columns.
        values.put("recieved_date", push.getReceived().getTime());
        values.put("expire_date", push.getExpire().getTime());
        values.put("ern", push.getErn());
        values.put("json", push.getJson().toString());
        return values;
    }

}
