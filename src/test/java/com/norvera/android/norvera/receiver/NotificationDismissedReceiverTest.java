/*
 * Reuses the messaging test's push helper. A dealer push stores two messages and posts
 * notification 1. The test then sends that notification's delete intent, as a swipe-away would,
 * and checks that both stored messages moved from the not-dismissed set to the dismissed one.
 */
package com.norvera.android.norvera.receiver;

import static com.norvera.android.norvera.notification.SgnFirebaseMessagingServiceTest.notifications;
import static com.norvera.android.norvera.notification.SgnFirebaseMessagingServiceTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.database.EtaDb;

import org.junit.Test;

public class NotificationDismissedReceiverTest extends AppTest {

    /** J50: swiping the notification away fires its delete intent; the receiver marks the stored notifications dismissed. */
    @Test
    public void dismissingTheNotificationMarksMessagesDismissed() throws Exception {
        push("{\"i\":\"d3\"}");
        shadowOf(notifications()).getNotification(1).deleteIntent.send();
        // Sending the PendingIntent only queues the broadcast, so the receiver's update has to run
        // before the database is read.
        settle(500);
        assertTrue(EtaDb.getInstance().getNotifications(false).isEmpty());
        assertEquals(2, EtaDb.getInstance().getNotifications(true).size());
    }
}
