/*
 * Runs the app's SQLite reads and writes for offers, catalog read positions and notifications, on
 * top of the SDK's SQLDataSource. Every operation obtains the database with acquireDb and calls
 * releaseDb in a finally block. Failures are logged and turned into an empty result, 0 or -1, so
 * exceptions do not leave the method. cleanupNotifications, throttled to once per three minutes,
 * deletes expired notifications. It then asks the server which catalogs still exist and deletes
 * catalog notifications the response lacks. Removal counts from both steps are reported through a
 * TaskCounter.
 */
package com.norvera.android.norvera.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.database.DbUtils;
import com.norvera.android.sdk.database.SQLDataSource;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;
import com.norvera.android.sdk.utils.IUtils;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.norvera.utils.TaskCounter;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class EtaDataSource extends SQLDataSource {

    public static final String TAG = EtaDataSource.class.getSimpleName();

    /**
     * Selection arguments for rows whose dismissed column is "0", shared by the not-dismissed
     * query and dismissAllNotifications.
     */
    private static final String[] SELECTION_ARGS_NOT_DISMISSED = {"0"};
    /**
     * Time in milliseconds of the last cleanup run. Starting at 0 means the first
     * cleanupNotifications call always runs.
     */
    private long mLastCleanup = 0;

    EtaDataSource(SQLiteOpenHelper mHelper) {
        super(mHelper);
    }

    /**
     * Only IllegalStateException is caught; it is logged and 0 rows is returned.
     */
    protected int delete(String table, String where, String[] whereArgs) {
        int rows = 0;
        try {
            rows = acquireDb().delete(table, where, whereArgs);
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return rows;
    }

    /**
     * Returns the new row id, or -1 when the insert fails or an IllegalStateException is caught.
     */
    protected long insert(String table, String nullColumnHack, ContentValues values, int conflict) {
        long id = -1;
        try {
            id = acquireDb().insertWithOnConflict(table, nullColumnHack, values, conflict);
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return id;
    }

    /* 
     ****************************  Offer Methods ***************************
    */

    public Offer getOffer(String offerId) {
        List<Offer> offers = getOffers("offer_id=?", new String[]{offerId});
        return offers.isEmpty() ? null : offers.get(0);
    }

    /**
     * Every row in the cursor is converted through ContentValues into an Offer. On
     * IllegalStateException an empty list is returned. The cursor is closed and the database
     * released in every case.
     */
    private List<Offer> getOffers(String selection, String[] selectionArgs) {
        List<Offer> offers;
        Cursor c = null;
        try {
            c = acquireDb().query("offers", null, selection, selectionArgs, null, null, null);
            offers = new ArrayList<>(c.getCount());
            List<ContentValues> cvs = DbUtils.cursorToContentValues(c);
            for (ContentValues cv : cvs) {
                offers.add(OfferSQLiteHelper.contentValuesToObject(cv));
            }
        } catch (IllegalStateException e) {
            L.e(TAG, e.getMessage(), e);
            offers = new ArrayList<>();
        } finally {
            DbUtils.closeCursor(c);
            releaseDb();
        }
        return offers;
    }

    /**
     * @param offer the Offer to insert
     * @return the row id of the inserted offer
     */
    /* package */ long insertOffer(Offer offer) {
       // A null offer writes nothing and returns -1. Otherwise CONFLICT_REPLACE overwrites a row
       // that conflicts with an existing one.
       if (offer == null) return -1;
       return insert("offers", null, OfferSQLiteHelper.objectToContentValues(offer), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /* package */ int deleteOffer(String offerID) {
       return delete("offers", "offer_id=?", new String[] { offerID });
    }

    /* package */ int cleanOffers(long cutoff) {
        // Deletes offers whose offer_expire is below the cutoff and returns the number removed.
        return delete("offers", "offer_expire<?", new String[]{String.valueOf(cutoff)});
    }

    /* 
     ****************************  Catalog read status Methods ***************************
    */

    /* package */ long insertCatalog(Catalog catalog, int page) {
        // CONFLICT_REPLACE means saving the same catalog again replaces its earlier row, so each
        // catalog id keeps only its latest page.
        return insert(CatalogReadSQLiteHelper.CatalogReadTable.TABLE, null, CatalogReadSQLiteHelper.objectToContentValues(catalog, page), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return -1 if not found
     */
    public int getCatalogPage(String catId) {
        Cursor c = null;
        int page = -1;
        try {
            c = acquireDb().query(CatalogReadSQLiteHelper.CatalogReadTable.TABLE, null, CatalogReadSQLiteHelper.CatalogReadTable.ID + "=?", new String[]{catId}, null, null, null);
            page = CatalogReadSQLiteHelper.contentValuesToObject(DbUtils.cursorToContentValuesSingle(c));
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            DbUtils.closeCursor(c);
            releaseDb();
        }
        return page;
    }

    /* package */ int cleanCatalogs(long cutoff) {
        // Removes read positions whose stored expiry is below the cutoff and returns how many were
        // deleted.
        return delete(CatalogReadSQLiteHelper.CatalogReadTable.TABLE, CatalogReadSQLiteHelper.CatalogReadTable.CATALOG_EXPIRE + "<?", new String[]{String.valueOf(cutoff)});
    }

    /* 
     ****************************  Notification Methods ***************************
    */

    /* package */ List<Long> putNotification(List<Message> messages) {
        // Ids are collected only for messages whose insert succeeded. For example, three messages
        // with one failed insert return two ids, so the result does not line up index by index
        // with the input.
        List<Long> ids = new ArrayList<>(messages.size());
        for (Message message : messages) {
            long id = putNotificationInternal(message);
            if (id > -1) ids.add(id);
        }
        return ids;
    }

    /**
     * Replaces any conflicting stored notification. Any exception yields -1, which putNotification
     * then drops.
     */
    private long putNotificationInternal(Message message) {
        long id = -1;
        try {
            ContentValues cv = NotificationSQLiteHelper.pushToContentValues(message);
            id = acquireDb().insertWithOnConflict("notifications", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return id;
    }

    /* package */ ArrayList<Message> getNotifications(boolean _returnDismissed) {
        // Newest first by received date. Passing false limits the result to rows whose dismissed
        // column is "0"; passing true returns all rows.
        return (!_returnDismissed) ? getNotifications("recieved_date DESC", "dismissed = ?", SELECTION_ARGS_NOT_DISMISSED) :  getNotifications("recieved_date DESC", null, null);
    }

    private ArrayList<Message> getNotifications(String _orderBy, String _whereClause, String[] _whereArgs) {
        Cursor c = null;
        ArrayList<Message> pushes;
        try {
            // Any exception from the query or the conversion gives an empty list.
            c = acquireDb().query(false, "notifications", null, _whereClause, _whereArgs, null, null, _orderBy, null);
            pushes = NotificationSQLiteHelper.cursorToPushList(c);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
            pushes = new ArrayList<>();
        } finally {
            releaseDb();
        }
        return pushes;
    }

    /**
     * Deletes the notification with the given ern and returns the count, or 0 on any exception.
     */
    private int deleteNotification(String _ern) {
        int affected = 0;
        try {
            affected = acquireDb().delete("notifications", "ern = ?", new String[]{_ern});
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return affected;
    }

    private int deleteExpiredNotifications() {
        int affected = 0;
        try {
            // A notification is expired when its expire_date is earlier than the current time in
            // milliseconds.
            affected = acquireDb().delete("notifications", "expire_date < ?", new String[]{String.valueOf(System.currentTimeMillis())});
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return affected;
    }

    /* package */ int deleteAllNotifications() {
        int affected = 0;
        try {
            affected = acquireDb().delete("notifications", null, null);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return affected;
    }

    /* package */ int dismissAllNotifications() {
        ContentValues cv = new ContentValues();
        cv.put("dismissed", "1");
        int affected = 0;
        try {
            affected = acquireDb().update("notifications", cv, "dismissed = ?", SELECTION_ARGS_NOT_DISMISSED);
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return affected;
    }

    /* package */ int setAllNotificationSeen() {
        ContentValues cv = new ContentValues();
        cv.put("dismissed", "1");
        cv.put("seen", "1");
        int affected = 0;
        try {
            affected = acquireDb().update("notifications", cv, "seen = ?", new String[]{"0"});
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        } finally {
            releaseDb();
        }
        return affected;
    }

    private boolean needCleanup() {
        // True when more than three minutes, 180000 ms, have passed since the last run.
        return System.currentTimeMillis() - mLastCleanup > TimeUnit.MINUTES.toMillis(3);
    }

    /* package */ void cleanupNotifications() {
        if (!needCleanup()) return;
        // The time is recorded before the work starts, so calls within the next three minutes
        // return at once.
        mLastCleanup = System.currentTimeMillis();

        // First delete all expired notifications
        final int expired = deleteExpiredNotifications();

        // Secondly check if any catalogs has expired
        final List<Message> pushes = getNotifications(true);

        final List<CatalogMessage> catPushes = new ArrayList<>();
        for (Message p : pushes) {
            if (p instanceof CatalogMessage) catPushes.add((CatalogMessage) p);
        }

        // The listener receives the removal count reported through pop and logs it only when above
        // zero.
        final TaskCounter c = new TaskCounter(new TaskCounter.OnTaskCompleteListener() {
            @Override
            public void onAllTasksComplete(int removed) {
                if (removed > 0) L.i(TAG, removed + " notification have expired or is invalidated, and have been removed from db.");
            }
        });
        // The outer put is made before cleanCats registers its own task, and its pop carries the
        // expired count. Each put is matched by one pop.
        c.put();
        cleanCats(c, catPushes);
        c.pop(expired);
    }

    /**
     * With no catalog messages it returns before calling put, so only the outer task is counted.
     * Otherwise it requests the catalogs by their ids from /v2/catalogs and deletes each catalog
     * message whose ern is missing from the response.
     */
    private void cleanCats(final TaskCounter c, final List<CatalogMessage> catPushes) {
        if (catPushes.isEmpty()) return;

        // A set, so several messages for the same catalog request its id only once.
        final Set<String> fetchIds = new HashSet<>();
        for (CatalogMessage m : catPushes) fetchIds.add(m.getData().getId());

        c.put();
        String path = "/v2/catalogs";
        JsonArrayRequest req = new JsonArrayRequest(path, new Response.Listener<JSONArray>() {
            @Override
            public void onComplete(JSONArray array, NorveRaError error) {
                int affected = 0;
                // Example: messages for catalogs A and B, with a response holding only A, delete
                // B's notification and pop 1. A failed request logs the error and pops 0, deleting
                // nothing.
                if (array != null) {
                    List<Catalog> catalogs = Catalog.fromJSON(array);
                    Set<String> serverErns = IUtils.toErnSet(catalogs);
                    for (CatalogMessage m : catPushes) {
                        if (!serverErns.contains(m.getErn())) {
                            affected++;
                            deleteNotification(m.getErn());
                        }
                    }
                } else {
                    L.d(TAG, error.toString());
                }
                c.pop(affected);
            }
        });
        // The ids are sent under the catalog_ids parameter, and the request is queued on the SDK
        // instance, which calls the listener when it completes.
        req.setIds("catalog_ids", fetchIds);
        NorveRa.getInstance().add(req);
    }

}
