/*
 * Tests the SQLite store behind EtaDb and DatabaseHelper: the cleanup run at app start, the read
 * mark set when a catalog opens, upgrades of old database files, and the rules for stored catalog
 * pages. The static helpers catalog and offer build SDK models from minimal JSON. seedOldDb writes
 * a raw eta.db at a chosen schema version so that a fresh DatabaseHelper upgrades it on open.
 * count reads one number from a query; EtaRoomDbTest reuses both seedOldDb and count.
 */
package com.norvera.android.norvera.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.catalog.CatalogPageSaver;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EtaDbTest extends AppTest {

    /**
     * Builds a catalog from only an id and a run_till string; that end time decides whether the
     * start cleanup keeps the catalog's catalog_read row.
     */
    static Catalog catalog(String id, String runTill) throws Exception {
        return Catalog.fromJSON(new JSONObject().put("id", id).put("run_till", runTill));
    }

    /**
     * Takes run_till as epoch milliseconds and formats it with a numeric zone offset; Locale.US
     * keeps the digits ASCII whatever the default locale is.
     */
    static Offer offer(String id, long runTill) throws Exception {
        return Offer.fromJSON(new JSONObject().put("id", id).put("heading", id)
                .put("run_till", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(runTill))));
    }

    /** J54: the start cleans expired catalog_read and offer rows; opening a catalog from Discovery marks it read. */
    @Test
    public void startCleansAndOpeningCatalogMarksRead() throws Exception {
        EtaDb db = EtaDb.getInstance();
        // day is 24 × 3600 × 1000 = 86,400,000 ms; the two offers ended 40 and 10 days ago, so the
        // cleanup's cutoff must fall between those two points.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        // Pages 3 and 4 are stored, but only the catalog whose end is still ahead keeps its row,
        // so its 4 reads back unchanged.
        db.insertCatalog(catalog("old", "2020-08-31T23:59:59+0000"), 3);
        db.insertCatalog(catalog("c6", "2030-12-31T23:59:59+0000"), 4);
        db.insertOffer(offer("o-old", now - 40 * day));
        db.insertOffer(offer("o-recent", now - 10 * day));

        // Launching runs the start cleanup, so the rows are checked only after this call.
        MainActivity activity = launch();
        // getCatalogPage returns -1 when a catalog has no row.
        assertEquals(-1, db.getCatalogPage("old"));
        assertEquals(4, db.getCatalogPage("c6"));
        assertNull(db.getOffer("o-old"));
        assertNotNull(db.getOffer("o-recent"));

        // c5 has no row before the click, so the 0 read at the end can only come from opening it.
        assertEquals(-1, db.getCatalogPage("c5"));
        RecyclerView rv = activity.findViewById(R.id.epoxyRecyclerView);
        // Scrolls to the last item so the dealer tiles at the end of the feed are laid out and can
        // be clicked by name.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(500);
        apply(activity, "click:Fjord Kiosk");
        settle(1000);
        // Opening a catalog records page 0, the first page, as its read mark.
        assertEquals(0, db.getCatalogPage("c5"));
    }

    /** An eta.db as an older app version left it: the tables as they were then, at that version. */
    static void seedOldDb(int version, String... sql) {
        // Opens the file directly rather than through DatabaseHelper, so no create or upgrade step
        // runs while the old schema is written.
        Context context = App.getContext();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("eta.db"), null);
        // These three base tables are made for every seeded version; the extra tables and rows
        // come from the sql arguments, run in order after them.
        db.execSQL("create table offers(offer_id text primary key, offer text)");
        db.execSQL("create table catalog_read(catalog_id text primary key, catalog_expire integer, catalog_page integer)");
        db.execSQL("create table offer_seen(offer_id text)");
        for (String s : sql) db.execSQL(s);
        // The version is set last, so DatabaseHelper sees a database of exactly that version and
        // upgrades from there.
        db.setVersion(version);
        db.close();
    }

    /**
     * Returns the first column of the first row as a long, so the same helper serves single values
     * and count(*) queries.
     */
    static long count(SQLiteDatabase db, String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    /** J54: upgrades from v4 (notifications gain seen = dismissed) and v6 (pages become 0-based); offers gain an expiry, offer_seen goes. */
    @Test
    public void upgradesOlderVersions() throws Exception {
        Context context = App.getContext();
        // The notifications table as version 4 had it: a dismissed flag and no seen column.
        String note = "create table notifications(id integer primary key autoincrement not null, payload_id integer not null, "
                + "dismissed integer not null default 0, recieved_date integer not null, expire_date integer not null, ern text, json text not null)";
        // Seeds one dismissed and one undismissed notification so the copied seen value can be
        // checked both ways, plus a catalog read at page 5 and an offer with no expiry.
        seedOldDb(4, note,
                "insert into notifications(payload_id, dismissed, recieved_date, expire_date, ern, json) values(1, 1, 0, 0, 'ern:catalog:a', '{}')",
                "insert into notifications(payload_id, dismissed, recieved_date, expire_date, ern, json) values(2, 0, 0, 0, 'ern:catalog:b', '{}')",
                "insert into catalog_read values('c1', 1924991999000, 5)",
                "insert into offers values('o1', '{\"id\":\"o1\",\"heading\":\"Milk\"}')");
        // Asking a fresh DatabaseHelper for a writable database runs the upgrade from the seeded
        // version up to 10.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        assertEquals(1, count(db, "select seen from notifications where payload_id=1"));
        assertEquals(0, count(db, "select seen from notifications where payload_id=2"));
        // From version 4 the page stays 5, while the version 6 file below goes from 5 to 4; the
        // shift to 0-based pages applies to that file but not to this one.
        assertEquals(5, count(db, "select catalog_page from catalog_read"));
        // The row was stored as 'o1' but is queried as 'O1', so this passes only if offer_id
        // matches without regard to case after the upgrade; the new offer_expire is 0.
        assertEquals(0, count(db, "select offer_expire from offers where offer_id='O1'"));
        assertEquals(0, count(db, "select count(*) from sqlite_master where name='offer_seen'"));
        assertEquals(10, db.getVersion());
        db.close();

        // Deletes the upgraded file so the second seed starts from an empty database.
        context.deleteDatabase("eta.db");
        // Version 6 already has a seen column, so it is spliced in before recieved_date; the
        // catalog stored at page 5 should read 5 − 1 = 4 afterwards.
        seedOldDb(6, note.replace("recieved_date", "seen integer not null default 0, recieved_date"),
                "insert into catalog_read values('c1', 1924991999000, 5)");
        db = new DatabaseHelper(context).getWritableDatabase();
        assertEquals(4, count(db, "select catalog_page from catalog_read"));
        db.close();
    }

    /** J54: a cancelled CatalogPageSaver writes nothing; a later save replaces the page, whatever the id's case; no catalog or id reads -1. */
    @Test
    public void catalogPageRules() throws Exception {
        EtaDb db = EtaDb.getInstance();
        // An end one hour ahead (3,600,000 ms), so the saved row is not expired.
        Date till = new Date(System.currentTimeMillis() + 3600_000L);
        CatalogPageSaver cancelled = new CatalogPageSaver("c1", till, 7);
        // Cancelling before run makes run write nothing, so c1 still reads -1.
        cancelled.cancel();
        cancelled.run();
        assertEquals(-1, db.getCatalogPage("c1"));
        new CatalogPageSaver("c1", till, 7).run();
        // Saving under 'C1' replaces the page 7 row saved as 'c1' instead of adding a second row,
        // so c1 reads 2.
        new CatalogPageSaver("C1", till, 2).run();
        assertEquals(2, db.getCatalogPage("c1"));
        assertEquals(-1, db.getCatalogPage((Catalog) null));
        assertEquals(-1, db.getCatalogPage(""));
    }
}
