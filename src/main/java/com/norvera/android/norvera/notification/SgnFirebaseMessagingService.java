/*
 * Handles Firebase push events. A new token is handed to FcmRegistrationIntentService, and a
 * message carrying a payload key triggers a PayloadRequest that fetches the full payload by its
 * id. PayloadListener turns the response into messages through MessageFactory and stores them in
 * EtaDb. It then reads the stored notifications back, posts a system notification when any exist
 * and broadcasts them on SgnBus.
 */
package com.norvera.android.norvera.notification;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.api.Endpoints;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.norvera.bus.NotificationEvent;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.utils.log.LogCatLogger;
import com.norvera.android.utils.log.Logger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SgnFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = SgnFirebaseMessagingService.class.getSimpleName();
    private final Logger mLogger = new LogCatLogger(Integer.MAX_VALUE);

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // hand the new token to the registration service immediately
        Intent intent = new Intent(SgnFirebaseMessagingService.this, FcmRegistrationIntentService.class);
        // The token extra lets the registration service use this token instead of looking one up
        // itself.
        intent.putExtra("token", token);
        FcmRegistrationIntentService.enqueueWork(this, intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        mLogger.d(TAG, "onMessageReceived: " + data);
        // Messages without a payload key are ignored.
        if (!data.containsKey("payload")) return;
        try {
            JSONObject payload = new JSONObject(data.get("payload"));
            // The i field is the id used to fetch the payload; it is null when absent.
            String id = payload.optString("i", null);
            boolean debug = payload.optBoolean("debug", false);
            PayloadRequest request = new PayloadRequest(id, debug);
            NorveRa.getInstance().add(request);
        } catch (JSONException e) {
            mLogger.e(TAG, "JSON parsing failed", e);
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    /**
     * NorveRa API request.
     * Uses {@link com.norvera.android.sdk.api.Endpoints#pushPayload(String)}
     * to retrieve a push payload.
     */
    private class PayloadRequest extends JsonObjectRequest {

        private PayloadRequest(String pnsId, boolean debug) {
            // A new message gets a fresh listener; retries go through the other constructor, so
            // they share this listener and its retry count.
            this(pnsId, new PayloadListener(pnsId, debug));
        }

        private PayloadRequest(String pnsId, PayloadListener listener) {
            super(Endpoints.pushPayload(pnsId), listener);
        }

    }

    /**
     * Listener for {@link PayloadRequest}
     */
    private class PayloadListener implements Response.Listener<JSONObject> {

        String mMessageId;

        int mRetryCount = 0;

        private PayloadListener(String id, boolean debug) {
            mMessageId = id;
        }

        @Override
        public void onComplete(JSONObject response, NorveRaError error) {
            mLogger.d(TAG, mMessageId + ": onComplete: " + (error == null ? response.toString() : error.toString()));

            // The count persists across retries: the first and second failures resend, and the
            // third stops, so at most three requests are made per message.
            if (response == null) {
                // the request failed, retry a few times
                if (++mRetryCount < 3) {
                    int code = error.getCode();
                    if (code == 1401 || code == 1440) {
                        // we won't retry on these
                        return;
                    }
                    NorveRa.getInstance().add(new PayloadRequest(mMessageId, this));
                }
                return;
            }

            ArrayList<Message> data = MessageFactory.from(mMessageId, response);
            EtaDb.getInstance().putNotification(data);

            // The messages shown and broadcast are those read back from the database, not only the
            // ones from this payload.
            ArrayList<Message> messages = EtaDb.getInstance().getNotifications(false);
            EtaDb.getInstance().cleanupNotifications();

            SgnNotification notification = SgnNotification.with(getApplication());
            if (!messages.isEmpty()) {
                notification.build(messages);
                notification.post();
            }

            // The event is posted after any notification, and it is posted even when the list is
            // empty.
            SgnBus.getInstance().post(new NotificationEvent(messages));
        }
    }

}
