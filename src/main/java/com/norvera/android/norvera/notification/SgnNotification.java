/*
 * Builds and shows the single catalog notification from stored messages. with creates an instance;
 * build sorts the messages newest first, keeps the catalog ones and configures a
 * NotificationCompat builder; post shows it. build has to run before post, since post reads the
 * builder that build creates. Every post uses notification id 1, so a new notification replaces
 * the one already shown.
 */
package com.norvera.android.norvera.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.norvera.receiver.NotificationDismissedReceiver;
import com.norvera.android.norvera.utils.DurationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SgnNotification {

    private Context mContext;

    private NotificationCompat.Builder mBuilder;

    private SgnNotification(Context context) {
        mContext = context;
    }

    public static SgnNotification with(Context context) {
        return new SgnNotification(context);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelAll() {
        getNotificationManager().cancelAll();
    }

    public void post() {
        getNotificationManager().notify(1, mBuilder.build());
    }

    public SgnNotification build(ArrayList<Message> messages) {
        mBuilder = new NotificationCompat.Builder(mContext, "catalogs");
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setAutoCancel(true);

        // The sort is done in place, so the caller's list is reordered too.
        Collections.sort(messages, new MessageReceivedComparator());

        ArrayList<CatalogMessage> messagesCatalog = CatalogMessage.filter(messages);

        postCatalogNotifications(messagesCatalog);

        return this;
    }

    private void postCatalogNotifications(ArrayList<CatalogMessage> messages) {
        // With no catalog messages, the builder keeps only its icon and auto-cancel setting.
        if (messages.isEmpty()) return;

        mBuilder.setContentIntent(createContentIntent(messages));
        mBuilder.setDeleteIntent(createDeleteIntent(1));
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

        String contentTitle, contentText;

        // There are three layouts: one catalog names its dealer, several catalogs from one dealer
        // name that dealer with a count, and catalogs from mixed dealers get an inbox list.
        if (messages.size() == 1) {
            contentTitle = messages.get(0).getData().getDealer().getName();
            contentText = mContext.getString(R.string.new_catalog_available);

            mBuilder.setContentTitle(contentTitle);
            mBuilder.setContentText(contentText);

        } else if (isSameDealer(messages)) {
            contentTitle = messages.get(0).getData().getDealer().getName();
            contentText = mContext.getString(R.string.x_new_catalogs_available, String.valueOf(messages.size()));

            mBuilder.setContentTitle(contentTitle);
            mBuilder.setContentText(contentText);

        } else {
            contentTitle = mContext.getString(R.string.x_new_catalogs, String.valueOf(messages.size()));
            int count = messages.size();
            int max = 3;
            String summaryText = "";

            mBuilder.setNumber(messages.size());
            mBuilder.setContentTitle(contentTitle);

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle(mBuilder);
            style.setBigContentTitle(contentTitle);

            // The inbox shows at most three lines; with five catalogs, three lines are drawn and
            // the summary reports the other two.
            int lines = Math.min(max, count);

            // add summary text if there is more than the max lines
            if (count > max) {
                // add <x> more catalogs
                summaryText = mContext.getString(R.string.plus_x_more, String.valueOf(count - max));
                style.setSummaryText(summaryText);
            }

            // Because the list was sorted first, the lines shown are the newest catalogs.
            for (Message message : messages.subList(0, lines)) {
                Catalog catalog = (Catalog) message.getData();

                final String dealer = catalog.getDealer().getName();
                final String fromTo = new DurationState(catalog).getFromToLabel().toLowerCase();

                String line = dealer + " " + fromTo;

                Spannable span = new SpannableString(line);
                span.setSpan(new ForegroundColorSpan(Color.GRAY), 0, dealer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, dealer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The span starts one past the dealer name to skip the separating space, so the
                // name is bold gray and the date range dark gray.
                span.setSpan(new ForegroundColorSpan(Color.DKGRAY), dealer.length() + 1, line.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                style.addLine(span);
            }
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setStyle(style);
        }
    }

    private PendingIntent createDeleteIntent(int notificationId) {
        Intent i = new Intent(mContext, NotificationDismissedReceiver.class);
        i.setAction(Intent.ACTION_VIEW);
        // The id extra and the request code both match the posted notification id 1.
        i.putExtra("id", notificationId);
        return PendingIntent.getBroadcast(mContext, notificationId, i, 0);
    }

    /**
     * @return A configured {@link PendingIntent#getActivity(Context, int, Intent, int)} to be used as the
     * {@code ContentIntent} for the Notification Builder.
     */
    private PendingIntent createContentIntent(ArrayList<CatalogMessage> messages) {
        // The catalog messages are copied into a list of Message to match the type MessageIntent
        // takes.
        ArrayList<Message> data = new ArrayList<>(messages.size());
        data.addAll(messages);

        Intent intent = MessageIntent.getExplicitIntent(mContext, MainActivity.class, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The current time, cast to int, serves as the request code so each tap intent is a
        // distinct PendingIntent carrying its own message list, rather than matching an earlier
        // one that has old extras.
        return PendingIntent.getActivity(
                mContext, (int) System.currentTimeMillis(), intent, 0
        );
    }

    /**
     * Compares each dealer id with the one before it; an empty or one-item list counts as the same
     * dealer.
     */
    private boolean isSameDealer(List<CatalogMessage> messages) {
        String prev = null;
        String curr;
        for (CatalogMessage msg : messages) {
            curr = msg.getData().getDealerId();
            if (prev != null && !prev.equals(curr)) {
                return false;
            }
            prev = curr;
        }
        return true;
    }

}
