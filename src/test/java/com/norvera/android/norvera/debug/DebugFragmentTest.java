/*
 * Tests the hidden Debug screen, opened by tapping the profile version eight times, using
 * ProfileTest's helpers to tap, type into and read views by id name. It covers four cases: saving
 * a custom server address, refusing a save with no address, resetting to the production
 * environments, and leaving Profile before Debug has opened. openDebug is the shared route into
 * the screen.
 */
package com.norvera.android.norvera.debug;

import static com.norvera.android.norvera.profile.ProfileTest.on;
import static com.norvera.android.norvera.profile.ProfileTest.openProfile;
import static com.norvera.android.norvera.profile.ProfileTest.tap;
import static com.norvera.android.norvera.profile.ProfileTest.text;
import static com.norvera.android.norvera.profile.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.navigation.Navigation;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.ExitActivity;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.TestApp;
import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DebugFragmentTest extends AppTest {

    /** J41: eight taps on the version open Debug; a custom address saved as the environment restarts through ExitActivity. */
    @Test
    public void customEnvironmentIsSavedAndRestarts() throws Exception {
        MainActivity a = openDebug();
        // The test server's base URL with /v1 appended, so it differs from the value the edit
        // field is prefilled with.
        String custom = TestApp.server().getBaseUrl() + "/v1";
        apply(a, "click:Environment: CUSTOM");
        settle(300);
        // Opening the custom entry prefills the edit field with the test server's base URL.
        tap(a, "debugCustom");
        assertEquals(TestApp.server().getBaseUrl(), text(on(a, "debugEdit")));
        type(a, "debugEdit", custom);
        tap(a, "debugSave");
        tap(a, "debugSave");
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(a);
        // After saving, the environment preference holds the custom address and the graph
        // environment is set to staging.
        assertEquals(custom, p.getString("environment", null));
        assertEquals(EnvironmentGraph.STAGING.toString(), p.getString("graph_environment", null));

        // Confirming starts ExitActivity and finishes the main activity; ExitActivity in turn
        // finishes during create.
        tap(a, "OK");
        Intent exit = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }

    /** J41: Save with the custom address reset takes no action; Reset goes back to the build's environments. */
    @Test
    public void unsetCustomIsRefusedAndResetRestoresBuild() throws Exception {
        MainActivity a = openDebug();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(a);
        // Kept so the refused save can be shown to leave this preference unchanged.
        String before = p.getString("environment", null);
        apply(a, "click:Environment: CUSTOM");
        settle(300);
        tap(a, "debugCustom");
        // Reset clears the custom value, so the Save that follows shows 'Custom value not set' and
        // stores nothing.
        tap(a, "debugReset");
        tap(a, "debugSave");
        assertNotNull(on(a, "Custom value not set"));
        assertEquals(before, p.getString("environment", null));

        tap(a, "OK");
        apply(a, "click:Environment: CUSTOM");
        settle(300);
        // Reset in the environment dialog writes the production value into all three environment
        // preferences and asks for a restart.
        tap(a, "debugReset");
        assertEquals(Environment.PRODUCTION.toString(), p.getString("environment", null));
        assertEquals(EnvironmentEvents.PRODUCTION.toString(), p.getString("event_environment", null));
        assertEquals(EnvironmentGraph.PRODUCTION.toString(), p.getString("graph_environment", null));
        assertNotNull(on(a, "Restart required"));
    }

    /** J41: leaving Profile while Debug is opening stays where the user went; an info row without a summary only logs. */
    @Test
    public void openingIsDroppedWhenProfileIsLeftAndEmptyRowsOnlyLog() throws Exception {
        MainActivity a = openProfile(launch());
        // The eight taps start Debug opening, and the back press leaves Profile at once; after the
        // wait Discovery must still be the current destination.
        for (int i = 0; i < 8; i++) apply(a, "click:profile_version");
        apply(a, "back");
        settle(2000);
        assertEquals(R.id.discoveryFragment, Navigation.findNavController(a, R.id.discovery_host_fragment).getCurrentDestination().getId());

        // With no registration id stored, the FCM token row has no summary, so clicking it must
        // leave Debug as the current destination.
        App.getInstance().getSettings().setFirebaseCloudMessagingRegistrationId(null);
        a = openDebug();
        apply(a, "click:FCM token");
        settle(300);
        assertEquals(R.id.debugFragment, Navigation.findNavController(a, R.id.discovery_host_fragment).getCurrentDestination().getId());
    }

    private static MainActivity openDebug() throws Exception {
        MainActivity a = openProfile(launch());
        // Eight taps on the version row open Debug; the test waits 2000 ms before returning the
        // activity.
        for (int i = 0; i < 8; i++) apply(a, "click:profile_version");
        settle(2000);
        return a;
    }
}
