package com.norvera.android.norvera.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;

import org.json.JSONObject;
import org.junit.Test;

public class EtaDbTest extends AppTest {

    static Catalog catalog(String id, String runTill) throws Exception {
        return Catalog.fromJSON(new JSONObject().put("id", id).put("run_till", runTill));
    }

    static Offer offer(String id, long runTill) throws Exception {
        return Offer.fromJSON(new JSONObject().put("id", id).put("heading", id)
                .put("run_till", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).format(new java.util.Date(runTill))));
    }

    /** J54: the start cleans expired catalog_read and offer rows; opening a catalog from Discovery marks it read. */
    @Test
    public void startCleansAndOpeningCatalogMarksRead() throws Exception {
        EtaDb db = EtaDb.getInstance();
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        db.insertCatalog(catalog("old", "2020-08-31T23:59:59+0000"), 3);
        db.insertCatalog(catalog("c6", "2030-12-31T23:59:59+0000"), 4);
        db.insertOffer(offer("o-old", now - 40 * day));
        db.insertOffer(offer("o-recent", now - 10 * day));

        MainActivity activity = launch();
        assertEquals(-1, db.getCatalogPage("old"));
        assertEquals(4, db.getCatalogPage("c6"));
        assertNull(db.getOffer("o-old"));
        assertNotNull(db.getOffer("o-recent"));

        assertEquals(-1, db.getCatalogPage("c5"));
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(com.norvera.android.norvera.R.id.epoxyRecyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(500);
        apply(activity, "click:Fjord Kiosk");
        settle(1000);
        assertEquals(0, db.getCatalogPage("c5"));
    }
}
