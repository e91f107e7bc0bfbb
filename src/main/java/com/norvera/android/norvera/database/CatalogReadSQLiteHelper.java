/*
 * Defines and converts rows of the catalog_read table, which stores, per catalog id, the last page
 * read and the catalog's expiry time. create builds the table, upgrade migrates stored page
 * numbers, and the two converters map between a Catalog plus page and ContentValues, and back from
 * ContentValues to a page number.
 */
package com.norvera.android.norvera.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.utils.log.L;

public class CatalogReadSQLiteHelper {

    public static final String TAG = CatalogReadSQLiteHelper.class.getSimpleName();

    /* 
     ****************************  TABLE DECLERATION METHODS ***************************
    */

    public static void create(SQLiteDatabase database) {
        StringBuilder sb = new StringBuilder();
        // The id column uses nocase collation, so ids differing only in letter case count as the
        // same primary key. The page column defaults to 1 when no value is given.
        sb.append("create table if not exists ").append(CatalogReadTable.TABLE).append("(");
        sb.append(CatalogReadTable.ID).append(" text not null primary key collate nocase, ");
        sb.append(CatalogReadTable.CATALOG_EXPIRE).append(" integer not null default 0, ");
        sb.append(CatalogReadTable.CATALOG_PAGE).append(" integer not null default 1");
        sb.append(")");
        database.execSQL(sb.toString());
    }

    /**
     * Only a database at exactly version 6 is changed: every stored page is decreased by one. For
     * example, a catalog saved at page 5 under 1-based numbering becomes page 4. Any other
     * oldVersion leaves the table untouched.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        /*
        If old version is before the change from 1-based page index to 0-based page index we have to
        minus 1 from catalog_page.
         */
        if ( oldVersion == 6 ) {
            L.i(TAG, "Upgrading catalog_page from 1-based index to 0-based index.");
            // The WHERE 1 condition is always true, so every row is shifted.
            database.execSQL("UPDATE " + CatalogReadTable.TABLE + " SET " + CatalogReadTable.CATALOG_PAGE + "=" + CatalogReadTable.CATALOG_PAGE + "-1 WHERE 1");
        }

    }

    /* 
     ****************************  TABLE METHODS ***************************
    */

    protected static class CatalogReadTable {

        protected static final String TABLE =            "catalog_read";
        protected static final String ID =               "catalog_id";
        protected static final String CATALOG_EXPIRE =   "catalog_expire";
        protected static final String CATALOG_PAGE =  "catalog_page";

    }

    /* 
     ****************************  Converter METHODS ***************************
    */

    public static ContentValues objectToContentValues(Catalog catalog, int page) {
        ContentValues cv = new ContentValues();
        cv.put(CatalogReadTable.ID, catalog.getId());
        // The expiry is the getTime value of the catalog's run-till time. cleanCatalogs later
        // deletes rows whose value is below a cutoff.
        cv.put(CatalogReadTable.CATALOG_EXPIRE, catalog.getRunTill().getTime());
        cv.put(CatalogReadTable.CATALOG_PAGE, page);
        return cv;
    }

    /**
     * ContentValues.getAsInteger returns null when the page is missing or not convertible, and
     * unboxing that null throws. The catch turns this case, and a null argument, into -1.
     */
    public static int contentValuesToObject(ContentValues contentValues) {
        try {
            return contentValues.getAsInteger(CatalogReadTable.CATALOG_PAGE);
        } catch (NullPointerException ex) {
            return -1;
        }
    }

}
