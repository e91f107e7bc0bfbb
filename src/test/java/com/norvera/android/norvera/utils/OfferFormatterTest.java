package com.norvera.android.norvera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.sdk.model.Offer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfferFormatterTest extends AppTest {

    static OfferFormatter formatter(double price, String unit, double factor, double size, int piecesFrom, int piecesTo) throws Exception {
        String si = factor == 1 ? unit : "kg";
        JSONObject o = new JSONObject("{\"id\":\"x\",\"pricing\":{\"price\":" + price + ",\"currency\":\"DKK\"},\"quantity\":{"
                + "\"unit\":{\"symbol\":\"" + unit + "\",\"si\":{\"symbol\":\"" + si + "\",\"factor\":" + factor + "}},"
                + "\"size\":{\"from\":" + size + ",\"to\":" + size + "},\"pieces\":{\"from\":" + piecesFrom + ",\"to\":" + piecesTo + "}}}");
        return new OfferFormatter(RuntimeEnvironment.getApplication(), Offer.fromJSON(o));
    }

    /** J15, J20: the unit price is per SI unit from the lowest piece count, "max." for ranges; one piece of size 1 has no quantity. */
    @Test
    public void unitPrice() throws Exception {
        OfferFormatter coffee = formatter(60, "g", 0.001, 400, 2, 2);
        assertEquals("2x400 g | 75 DKK/kg", coffee.getQuantityAndUnitPrice());

        OfferFormatter bananas = formatter(18, "kg", 1, 1, 5, 7);
        assertEquals("5-7x1 kg | max. 3.60 DKK/kg", bananas.getQuantityAndUnitPrice());

        OfferFormatter apples = formatter(15, "kg", 1, 1, 1, 1);
        assertFalse(apples.hasQuantity());
        assertNull(apples.getUnitPrice());
        assertEquals("15 DKK", apples.getPrice());
    }
}
