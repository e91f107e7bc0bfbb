/*
 * SQLite open helper for the app's eta.db file at schema version 10. It forwards creation and
 * upgrades to the static create and upgrade methods of the per-table helpers. onUpgrade calls
 * every table's upgrade in a fixed order and then drops the offer_seen table for databases older
 * than version 10.
 */
package com.norvera.android.norvera.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvera.android.norvera.App;
import com.norvera.android.utils.log.L;

public class DatabaseHelper extends SQLiteOpenHelper {

    public final static String TAG = DatabaseHelper.class.getSimpleName();

    public DatabaseHelper(Context context) {
        super(context, "eta.db", null, 10);
    }

    /** Called when the database is created for the first time **/
    @Override
    public void onCreate(SQLiteDatabase database) {
        create(database, 10);
    }

    /**
     * The suggestion table is created only when version is 7. The notification, offer and
     * catalog-read tables are created for any version.
     */
    public void create(SQLiteDatabase database, int version) {
        if (version == 7) {
            SuggestionSQLiteHelper.create(database);
        }

        NotificationSQLiteHelper.create(database);
        OfferSQLiteHelper.create(database);
        CatalogReadSQLiteHelper.create(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        L.i(TAG, String.format("Upgrading database from version %s to %s. Calling static methods in subclasses" , oldVersion, newVersion));
        NotificationSQLiteHelper.upgrade(database, oldVersion, newVersion);
        SuggestionSQLiteHelper.upgrade(database, oldVersion, newVersion, EtaRoomDb.getDatabase(App.getContext()));
        OfferSQLiteHelper.upgrade(database, oldVersion, newVersion);
        CatalogReadSQLiteHelper.upgrade(database, oldVersion, newVersion);

        if ( oldVersion < 10 ) {
            database.execSQL("DROP TABLE IF EXISTS offer_seen");
        }
    }

}
