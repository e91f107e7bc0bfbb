package com.norvera.android.norvera.database.catalog;

import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.sdk.model.Catalog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores the page (or scroll offset) last read in a catalog, kept until the catalog's end date.
 * A saver that is cancelled before it runs writes nothing.
 */
public class CatalogPageSaver implements Runnable {

    private final String mCatalogId;
    private final Date mRunTill;
    private final int mPage;
    private volatile boolean mCancelled;

    public CatalogPageSaver(String catalogId, Date runTill, int page) {
        mCatalogId = catalogId;
        mRunTill = runTill;
        mPage = page;
    }

    public void cancel() {
        mCancelled = true;
    }

    @Override
    public void run() {
        if (mCancelled) {
            return;
        }
        try {
            // The catalog_read row needs only the id and end date, in the model's JSON form.
            JSONObject o = new JSONObject()
                    .put("id", mCatalogId)
                    .put("run_till", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(mRunTill));
            EtaDb.getInstance().insertCatalog(Catalog.fromJSON(o), mPage);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
