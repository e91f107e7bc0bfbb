/*
 * Handles a broadcast by telling the EtaDb singleton to dismiss all notifications. An
 * IllegalStateException from getting the instance or from the call is caught, so the receiver
 * returns quietly when the database is unavailable.
 */
package com.norvera.android.norvera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvera.android.norvera.database.EtaDb;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            EtaDb.getInstance().dismissAllNotifications();
        } catch (IllegalStateException ignored) {
            // EtaDb is not available, nothing to dismiss
        }

    }
}
