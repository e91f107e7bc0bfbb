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

    private final String catalogId;
    private final Date runTill;
    private final int page;
    private volatile boolean cancelled;

    public CatalogPageSaver(String catalogId, Date runTill, int page) {
        this.catalogId = catalogId;
        this.runTill = runTill;
        this.page = page;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        try {
            // The catalog_read row needs only the id and end date, in the model's JSON form.
            JSONObject o = new JSONObject()
                    .put("id", catalogId)
                    .put("run_till", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(runTill));
            EtaDb.getInstance().insertCatalog(Catalog.fromJSON(o), page);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
