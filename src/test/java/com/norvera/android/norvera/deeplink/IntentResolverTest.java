/*
 * Tests how IntentResolver turns an intent into an Ern, and how Ern parses its string form.
 * resolve builds an intent from an action, an optional data URI and optional notification
 * messages, and returns the resolver's result, which is null when nothing matched. message wraps a
 * catalog, built from JSON with the given types array, in a CatalogMessage.
 */
package com.norvera.android.norvera.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.net.Uri;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.model.Ern;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;

public class IntentResolverTest extends AppTest {

    /**
     * The extra key under which the intent carries the list of notification messages.
     */
    private static final String EXTRA = "com.norvera.android.norvera.intent.extra.MESSAGES_LIST";

    private static CatalogMessage message(String id, String types) throws Exception {
        // The message id is the catalog id with 'm' in front; the types array decides whether the
        // catalog resolves as Incito or paged.
        return new CatalogMessage("m" + id, Catalog.fromJSON(new JSONObject("{\"id\":\"" + id
                + "\",\"run_till\":\"2030-01-01T00:00:00+0000\",\"types\":" + types + "}")));
    }

    private static Ern resolve(String action, Uri data, Message... messages) {
        Intent intent = new Intent(action, data);
        // The extra is added only when messages are given, so intents with a link alone carry no
        // message list.
        if (messages.length > 0) {
            ArrayList<Message> list = new ArrayList<>();
            for (Message m : messages) list.add(m);
            intent.putParcelableArrayListExtra(EXTRA, list);
        }
        return IntentResolver.with().resolve(intent).getResult();
    }

    /** J3: notification messages resolve only for exactly one catalog, only for VIEW (or no) actions, and not when a link is present. */
    @Test
    public void notificationMessageRules() throws Exception {
        Ern incito = resolve(null, null, message("c3", "[\"incito\"]"));
        // A catalog typed only incito resolves as an Incito publication with the catalog's id;
        // with both types, as in the next check, it resolves as paged.
        assertEquals(Ern.Type.INCITO_PUBLICATION, incito.getType());
        assertEquals("c3", incito.getId());
        assertEquals(Ern.Type.PAGED_PUBLICATION, resolve(Intent.ACTION_VIEW, null, message("c2", "[\"paged\",\"incito\"]")).getType());

        // Two messages give null because exactly one catalog is required.
        assertNull(resolve(Intent.ACTION_VIEW, null, message("c1", "[\"paged\"]"), message("c4", "[\"paged\"]")));
        assertNull(resolve(Intent.ACTION_MAIN, null, message("c1", "[\"paged\"]")));
        assertNull(resolve(Intent.ACTION_VIEW, Uri.parse("https://example.com/catalogs/c1"), message("c1", "[\"paged\"]")));
        assertNull(IntentResolver.with().resolve(null).getResult());
    }

    /** J3: links on the app's own host pick the kind from the first path segment; short paths and other hosts give nothing. */
    @Test
    public void linkPathRules() {
        // On the app's host, lists/l1/k7 resolves to a shopping list whose id is the last segment,
        // k7.
        Ern list = resolve(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/lists/l1/k7/"));
        assertEquals(Ern.Type.SHOPPING_LIST, list.getType());
        assertEquals("k7", list.getId());
        // Host matching ignores case: the mixed-case host still resolves, to the id c3.
        assertEquals("c3", resolve(Intent.ACTION_VIEW, Uri.parse("https://Leaflets.Example/publications/incito/c3")).getId());
        // publications/c1 lacks the incito segment of the form that resolves above, so it gives
        // null.
        assertNull(resolve(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/publications/c1")));
        assertNull(resolve(Intent.ACTION_VIEW, Uri.parse("https://leaflets.example/lists/l1")));
        assertNull(resolve(Intent.ACTION_VIEW, Uri.parse("https://example.com/offers/o1")));
    }

    /** J3: the /ern/ link path takes a full ern; multi-part types survive, unknown or malformed erns are rejected. */
    @Test
    public void ernParsing() {
        // A four-part ern keeps the two-part type shopping:list with 42 as its id, and toString
        // rebuilds the same string.
        Ern list = new Ern("ern:shopping:list:42");
        assertEquals(Ern.Type.SHOPPING_LIST, list.getType());
        assertEquals("42", list.getId());
        assertEquals("ern:shopping:list:42", list.toString());
        // Each input must throw IllegalArgumentException: one has too few parts, one has a prefix
        // other than ern, and one has an unknown type.
        for (String bad : new String[] {"ern:catalog", "urn:catalog:1", "ern:store:1"}) {
            try {
                new Ern(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
