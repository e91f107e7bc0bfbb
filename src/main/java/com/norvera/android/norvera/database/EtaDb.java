/*
 * Keeps one shared entry point to the app's local SQLite data for offers, catalogs and
 * notifications, and passes each call to a single EtaDataSource built on a DatabaseHelper. The
 * instance is created lazily from the application context, so callers need no Context of their
 * own. Insert results come back from the data source as row ids and are turned into booleans by
 * successId. The catalog lookups return -1 for null or empty input before the data source is
 * called. The cleanup methods compute the cutoff time here and pass it down to the data source.
 */
package com.norvera.android.norvera.database;

import android.content.Context;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.notification.model.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EtaDb {

    /**
     * Lazily created single instance, set only inside getInstance while the class lock is held.
     */
    private static EtaDb mEtaDb;
    private EtaDataSource mSource;

    private EtaDb(Context context) {
        mSource = new EtaDataSource(new DatabaseHelper(context));
    }

    /**
     * The lock on EtaDb.class means that concurrent first calls still build one instance and one
     * DatabaseHelper, and every later caller gets that same object.
     */
    public static EtaDb getInstance(){
        synchronized (EtaDb.class) {
            if (mEtaDb == null) {
                mEtaDb = new EtaDb(App.getContext());
            }
        }
        return mEtaDb;
    }

    public void open(){
        mSource.open();
    }

    public void close(){
        mSource.close();
    }

    /*  ****************************************
                        OFFER
        ****************************************   */

    public Offer getOffer(String offerId){
        return mSource.getOffer(offerId);
    }

    public boolean insertOffer(Offer model){
        // Any id of 0 or more counts as a successful insert, and a negative id such as -1 maps to
        // false.
        return successId(mSource.insertOffer(model));
    }

    public int deleteOffer(String offerId){
        return mSource.deleteOffer(offerId);
    }

    public int cleanOffers(){
        // Clean up anything +30 day old
        Calendar calendar = Calendar.getInstance();
        // The time is moved back to local midnight before the days are subtracted, so every call
        // made during one day gives the same cutoff. For example, a call at 15:42 gives
        // 00:00:00.000 thirty days earlier.
        calendar.set(Calendar.HOUR_OF_DAY,  0);
        calendar.set(Calendar.MINUTE,       0);
        calendar.set(Calendar.SECOND,       0);
        calendar.set(Calendar.MILLISECOND,  0);
        // Calendar.add carries the change into month and year, so the cutoff is also right when
        // thirty days back falls in the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        return mSource.cleanOffers(calendar.getTimeInMillis());
    }

    /*  ****************************************
                        CATALOG
        ****************************************   */

    //  ****************************************
    //                  DOWNLOAD
    //  ****************************************

    public boolean insertCatalog(Catalog catalog, int page) {
        return successId(mSource.insertCatalog(catalog, page));
    }

    //  ****************************************
    //                     VIEW
    //  ****************************************

    public int getCatalogPage(Catalog catalog){
        // A null catalog gives -1 without any database access, which is the same sentinel the
        // String overload uses.
        if(catalog == null){
            return -1;
        }
        return mSource.getCatalogPage(catalog.getId());
    }

    public int getCatalogPage(String catalogId){
        // Null and empty ids are both rejected with -1 before the query is built.
        if(catalogId == null || catalogId.isEmpty()){
            return -1;
        }
        return mSource.getCatalogPage(catalogId);
    }

    //  *****************************************************
    //                          CLEANUP
    //  *****************************************************

    public int cleanCatalogs(){
       // Uses the current time as the cutoff directly, with no thirty day margin as in
       // cleanOffers.
       return mSource.cleanCatalogs(System.currentTimeMillis());
    }

    /*  ****************************************
                     NOTIFICATION
        ****************************************   */

    public List<Long> putNotification(List<Message> pushes) {
        return mSource.putNotification(pushes);
    }

    public ArrayList<Message> getNotifications(boolean includeDismissed) {
        return mSource.getNotifications(includeDismissed);
    }

    public int deleteAllNotifications() {
        return mSource.deleteAllNotifications();
    }

    public int dismissAllNotifications() {
        return mSource.dismissAllNotifications();
    }

    public int setAllNotificationSeen() {
        return mSource.setAllNotificationSeen();
    }

    public void cleanupNotifications() {
        mSource.cleanupNotifications();
    }

    /*  ****************************************
                    INTERNAL
        ****************************************   */

    private boolean successId(long id){
        // Zero is accepted as a valid id, so only negative values count as failure.
        return id > -1;
    }

}
