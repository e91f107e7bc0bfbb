/*
 * Turns a fetched push payload into notification messages. The payload's type picks a branch, and
 * only the catalog types add CatalogMessage entries to the returned list.
 */
package com.norvera.android.norvera.notification;

import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.utils.SgnJson;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MessageFactory {

    public static final String TAG = "MessageFactory";

    /**
     * Creates a set of Catalog Messages from a push payload.
     *
     * @param messageId the message id
     * @param payload   the message content
     * @return ArrayList of Message
     */
    public static ArrayList<Message> from(String messageId, JSONObject payload) {
        ArrayList<Message> data = new ArrayList<>();

        SgnJson json = new SgnJson(payload);
        String type = json.getPayloadType();
        switch (type) {
            case "push.catalog-new.many":
            case "push.catalog-new.one":
                // Both catalog types share this branch; the inner payload holds the catalog list
                // and one dealer, and that dealer is set on every catalog.
                SgnJson jsonCatalog = new SgnJson(json.getPayload());
                List<Catalog> catalogs = jsonCatalog.getCatalogList();
                Dealer dealer = jsonCatalog.getDealer();
                // One timestamp is taken before the loop, so every message from this payload has
                // the same received date.
                Date now = new Date();
                for (Catalog item : catalogs) {
                    item.setDealer(dealer);
                    CatalogMessage message = new CatalogMessage(messageId, item);
                    message.setReceived(now);
                    // Each message expires at its catalog's run-till date.
                    message.setExpire(item.getRunTill());
                    data.add(message);
                }
                break;
            case "push.offer-new":
                SgnLog.d(TAG, "We're not ready for offer messages yet");
                break;
            default:
                SgnLog.d(TAG, "Message type unknown: " + type);
                break;
        }

        // Offer and unknown types leave the list empty, so callers get no messages rather than an
        // error.
        return data;
    }

}
