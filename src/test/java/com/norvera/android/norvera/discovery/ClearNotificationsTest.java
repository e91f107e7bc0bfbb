/*
 * Tests the notification handling that runs when Discovery shows. The first test checks that the
 * posted notification and the stored messages are cleared. The second checks that stored messages
 * are dropped when they have expired or when the test server no longer returns their catalog. push
 * and notifications come from the messaging service test. message fetches a real catalog's JSON
 * from the test server and stores it under another id.
 */
package com.norvera.android.norvera.discovery;

import static com.norvera.android.norvera.notification.SgnFirebaseMessagingServiceTest.notifications;
import static com.norvera.android.norvera.notification.SgnFirebaseMessagingServiceTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.TestApp;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.sdk.model.Catalog;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ClearNotificationsTest extends AppTest {

    /** J51: when Discovery shows, the posted notification is cancelled and the stored messages are marked dismissed and seen. */
    @Test
    public void discoveryClearsNotifications() throws Exception {
        // After the push one notification is posted; once Discovery shows, the two stored messages
        // must all be both dismissed and seen.
        push("{\"i\":\"d3\"}");
        assertEquals(1, shadowOf(notifications()).size());
        launch();
        assertEquals(0, shadowOf(notifications()).size());
        List<Message> all = EtaDb.getInstance().getNotifications(true);
        assertEquals(2, all.size());
        for (Message m : all) assertTrue(m.isDismissed() && m.isSeen());
    }

    private static CatalogMessage message(String id, String asId) throws Exception {
        // Reads the catalog JSON straight from the test server, then rewrites id and ern, so c99
        // carries c1's data under an id the server does not know.
        try (InputStream in = new URL(TestApp.server().getBaseUrl() + "/v2/catalogs/" + id).openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            json.put("id", asId).put("ern", "ern:catalog:" + asId);
            return new CatalogMessage("p-" + asId, Catalog.fromJSON(json));
        }
    }

    /** J51: the cleanup drops expired messages and those whose catalog the server no longer returns. */
    @Test
    public void cleanupDropsExpiredAndWithdrawnCatalogs() throws Exception {
        List<Message> messages = new ArrayList<>();
        // Only c1 survives the cleanup; c4 and c99 are dropped.
        messages.add(message("c1", "c1"));
        messages.add(message("c4", "c4"));
        messages.add(message("c1", "c99"));
        EtaDb.getInstance().putNotification(messages);
        launch();
        List<Message> left = EtaDb.getInstance().getNotifications(true);
        assertEquals(1, left.size());
        assertEquals("ern:catalog:c1", left.get(0).getErn());
    }
}
