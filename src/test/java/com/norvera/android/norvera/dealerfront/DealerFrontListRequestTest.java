/*
 * Checks DealerFrontListRequest paging against the test server by asking for pages of two fronts
 * ordered by name, at offsets 0, 2 and 4. Each request reports to a listener that stores the list
 * it receives. The test records each page's size and, for each dealer, a letter per catalog that
 * tells paged catalogs from Incito-only ones.
 */
package com.norvera.android.norvera.dealerfront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealerFrontListRequestTest extends AppTest {

    /** J5 paging rule: pages follow offset and limit until a short page; Incito-only catalogs are asked for too. */
    @Test
    public void pagesThroughDealerFrontsWithAllPublicationTypes() throws Exception {
        launch();
        List<String> seen = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        // With limit 2, offsets 0 and 2 fetch the four fronts in two full pages; offset 4 returns
        // the empty short page that ends paging.
        for (int offset = 0; offset <= 4; offset += 2) {
            List<List<DealerFront>> out = new ArrayList<>();
            DealerFrontListRequest r = new DealerFrontListRequest("/v2/dealerfront", new LoaderRequest.Listener<List<DealerFront>>() {
                @Override
                public void onRequestComplete(List<DealerFront> data, List<NorveRaError> errors) {
                    // An error fails the test inside the callback itself.
                    assertTrue(errors == null || errors.isEmpty());
                    out.add(data);
                }

                @Override
                public void onRequestIntermediate(List<DealerFront> data, List<NorveRaError> errors) {
                }
            });
            r.setLimit(2);
            r.setOffset(offset);
            r.setOrderBy("name");
            // Queued on the SDK's request queue; the result reaches the listener later, so out is
            // read only after settle.
            NorveRa.getInstance().add(r);
            settle(700);
            sizes.add(out.get(0).size());
            for (DealerFront d : out.get(0)) {
                StringBuilder s = new StringBuilder(d.getDealer().getName());
                for (Catalog c : d.getCatalogs()) s.append(c.isOnlyIncito() ? " I" : " P");
                seen.add(s.toString());
            }
        }
        assertEquals(Arrays.asList(2, 2, 0), sizes);
        assertEquals(Arrays.asList("Byens Marked P", "Fjord Kiosk P", "Gronthus P", "Nordlys Super P I"), seen);
    }
}
