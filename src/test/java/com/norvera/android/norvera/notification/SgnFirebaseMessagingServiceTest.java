package com.norvera.android.norvera.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.utils.log.LogCatLogger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class SgnFirebaseMessagingServiceTest extends AppTest {

    /** Delivers a push as the push service does: it starts the app's messaging service with the message data. */
    public static void deliver(String payload) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("payload", payload);
        Robolectric.buildService(SgnFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** A push delivered, and the answers to its payload fetch let in. */
    public static void push(String payload) throws InterruptedException {
        deliver(payload);
        settle(1500);
    }

    public static NotificationManager notifications() {
        return (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** J49: a push for a dealer fetches its payload, stores the new catalogs and posts one "catalogs" notification. */
    @Test
    public void pushPostsCatalogNotification() throws Exception {
        push("{\"i\":\"d3\"}");
        Notification n = shadowOf(notifications()).getNotification(1);
        assertEquals("catalogs", n.getChannelId());
        assertEquals("Nordlys Super", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2 new catalogs available", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        List<Message> stored = EtaDb.getInstance().getNotifications(false);
        assertEquals(2, stored.size());
    }

    /** J49: catalogs of several dealers show three lines, and "+N more" for the rest. */
    @Test
    public void severalDealersShowThreeLinesAndMore() throws Exception {
        for (String dealer : new String[] {"d1", "d2", "d3", "d4"}) push("{\"i\":\"" + dealer + "\"}");
        Notification n = shadowOf(notifications()).getNotification(1);
        assertEquals("5 new catalogs", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(3, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertEquals("+2 more", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    /** J49: a failed payload fetch is tried three times in all, but not again after 1440 (or 1401); nothing is posted. */
    @Test
    public void payloadRetriesStopAtLimitOrOnFinalErrors() throws Exception {
        SgnLog.setLogger(new LogCatLogger(Log.DEBUG));
        push("{\"i\":\"x9\"}");
        push("{\"i\":\"c4\"}");
        assertEquals(3, fetches("x9"));
        assertEquals(1, fetches("c4"));
        assertNull(shadowOf(notifications()).getNotification(1));
        assertTrue(EtaDb.getInstance().getNotifications(true).isEmpty());
    }

    private static int fetches(String id) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkImpl")) {
            if (item.msg.contains("/v2/push/payloads/" + id + "] ->")) n++;
        }
        return n;
    }
}
