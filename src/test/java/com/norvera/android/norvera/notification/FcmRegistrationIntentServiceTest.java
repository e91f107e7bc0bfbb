/*
 * Checks that launching the app enqueues the push-registration job, then runs the job's work
 * directly and verifies that a token is stored and sent to the backend. Success is read from the
 * log lines the network layer writes under the "NetworkImpl" tag. For that reason, SDK logging is
 * first routed to logcat at debug level so ShadowLog captures those lines.
 */
package com.norvera.android.norvera.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.utils.log.LogCatLogger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

public class FcmRegistrationIntentServiceTest extends AppTest {

    /** J48: the app's start enqueues the registration job; run as the job scheduler does, it gets a token, stores it and registers it. */
    @Test
    public void startRegistersPushToken() throws Exception {
        // Without a debug-level logger, the request log line checked at the end would not be
        // recorded.
        SgnLog.setLogger(new LogCatLogger(Log.DEBUG));
        // A new process has no work enqueuer bound to an earlier test's job scheduler.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static in JobIntentService, so reflection with setAccessible is
        // needed to reach it. The map is then cleared so a fresh enqueuer is built for this run.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        launch();
        // The pending job is looked up by id 1 in the shadow scheduler, and its service component
        // must be the registration service.
        JobInfo job = shadowOf((JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(FcmRegistrationIntentService.class.getName(), job.getService().getClassName());

        FcmRegistrationIntentService service = Robolectric.setupService(FcmRegistrationIntentService.class);
        // onHandleWork is called directly instead of through the scheduler. The intent carries, as
        // its "token" extra, whatever registration id the settings hold at this point.
        service.onHandleWork(new Intent().putExtra("token", App.getInstance().getSettings().getFirebaseCloudMessagingRegistrationId()));
        settle(1500);
        String token = App.getInstance().getSettings().getFirebaseCloudMessagingRegistrationId();
        assertFalse(token == null || token.isEmpty());
        boolean registered = false;
        // Scans every NetworkImpl log line. A single PUT line with a 200 answer is enough, and any
        // number of other lines are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkImpl")) {
            registered |= item.msg.equals("FcmRegistrationRequest[PUT /v2/push/devices] -> 200");
        }
        assertTrue(registered);
    }
}
