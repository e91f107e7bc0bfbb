package com.norvera.android.norvera.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.utils.TextUtils;
import com.norvera.android.utils.log.L;

import org.json.JSONObject;

/**
 * The intent service that obtains the InstanceId token and sends it to the NorveRa backend.
 * <p/>
 */
public class FcmRegistrationIntentService extends JobIntentService {

    private static final String TAG = FcmRegistrationIntentService.class.getSimpleName();

    /**
     * {@inheritDoc}<br/>
     * Functions as an alarm receiver due to a retry for the registration of devices via {@link com.norvera.android.norvera.notification.FcmRegistrationIntentService.FcmRegistrationRequest}.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService requires one job id per service class, so all work for this service
        // must use 1.
        enqueueWork(context, FcmRegistrationIntentService.class, 1, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Intents without extras are dropped, even though no token is needed to start a lookup.
        if (intent.getExtras() == null) return;

        String token = intent.getExtras().getString("token", "");

        // A missing or empty token is fetched from Firebase asynchronously. The fresh intent
        // carries the token so alarm retries resend it without another lookup. Its retry count
        // starts again at zero.
        if (TextUtils.isEmpty(token)) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
                Intent i = new Intent(FcmRegistrationIntentService.this, FcmRegistrationIntentService.class);
                i.putExtra("token", result.getToken());
                sendRegistrationRequest(i, result.getToken());
            });
        } else {
            sendRegistrationRequest(intent, token);
        }
    }

    /**
     * A {@link JsonObjectRequest} that registers the device token for FCM push messages
     * with the NorveRa API.
     */
    class FcmRegistrationRequest extends JsonObjectRequest {

        FcmRegistrationRequest(Response.Listener<JSONObject> listener, String token) {
            super(Request.Method.PUT, "/v2/push/devices", null, listener);
            getParameters().put("device_token", token);
            getParameters().put("pns", "fcm");
        }
    }

    /**
     * Stores the token and registers it with the NorveRa API, scheduling a retry on failure.
     *
     * @param intent the intent to re-use
     * @see {@link #onHandleWork(Intent)}
     */
    private void sendRegistrationRequest(Intent intent, String token) {
        try {
            // store the token in the settings
            App.getInstance().getSettings().setFirebaseCloudMessagingRegistrationId(token);
            // send it to NorveRa, the api
            NorveRa.getInstance().add(new FcmRegistrationRequest(new Response.Listener<JSONObject>() {
                @Override
                public void onComplete(JSONObject response, NorveRaError error) {
                    // Only an error schedules a retry. A successful response body is not
                    // inspected.
                    if(error != null) {
                        // if we fail to register, create a retry alarm
                        setRetryAlarm(intent);
                    }
                }
            }, token));
        } catch (Exception e) {
            // A thrown exception is only logged, and no retry is scheduled for it.
            L.e(TAG, "Error occurred during token refresh", e);
        }
    }

    /**
     * Creates an alarm to wake up {@link FcmRegistrationIntentService}
     * with the provided intent.<br/>
     * Nothing is scheduled once 5 retries have been made, or if the app
     * isn't resumed.<br/>
     * Retry time is 2^retries seconds in the future.
     *
     * @param intent the intent to re-use
     * @see #onHandleWork(Intent)
     */
    private void setRetryAlarm(Intent intent) {
        int retries = 0;
        // A missing count means this is the first attempt (0).
        if (intent != null && intent.hasExtra("registration_retries")) {
            retries = intent.getExtras().getInt("registration_retries");
        }
        final int maxTries = 5;

        // retry in 2^retries seconds from now
        if (retries < maxTries && App.getInstance().isResumed()) {
            // The incremented count is written into the same intent before it is wrapped, so the
            // next run reads it back.
            intent.putExtra("registration_retries", retries + 1);
            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC does not wake the device. A retry due while asleep fires on next wake.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A plain service start is not handled here, so the alarm enqueues the work.
                Context appContext = getApplicationContext();
                manager.set(AlarmManager.RTC, getWakeUpTime(retries), TAG,
                        () -> enqueueWork(appContext, intent), null);
            } else {
                // The fixed request code with FLAG_UPDATE_CURRENT keeps a single pending retry.
                // Scheduling again replaces its extras.
                PendingIntent pendingIntent = PendingIntent.getService(this, 45635789, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                manager.set(AlarmManager.RTC, getWakeUpTime(retries), pendingIntent);
            }
        }
    }

    /**
     * Calculates the future wakeup time.
     *
     * @param retry the current number of retries
     * @return the wakeup time in milliseconds since the epoch
     */
    private long getWakeUpTime(int retry) {
        // Delays for retries 0 to 4 are 1, 2, 4, 8 and 16 seconds.
        return System.currentTimeMillis() + (int) Math.pow(2, retry) * 1000;
    }

}
