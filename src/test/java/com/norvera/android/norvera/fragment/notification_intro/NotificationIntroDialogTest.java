package com.norvera.android.norvera.fragment.notification_intro;

import static com.norvera.android.norvera.notification.SubscriptionServiceTest.favorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.logIn;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.noFavorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.tap;
import static com.norvera.android.norvera.location.LocationMapFragmentTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.profile.authentication.UserRequiredDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class NotificationIntroDialogTest extends AppTest {

    @After
    public void forgetFavorites() throws Exception {
        noFavorites();
    }

    static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the intro from the Discovery card and pages to its subscribe page, where the user taps a dealer's bell. */
    static void introSubscribe(MainActivity activity, String dealer) throws Exception {
        apply(activity, "click:Get started");
        settle(1000);
        View intro = dialogRoot();
        tap(intro, "Next");
        tap(intro, "Next");
        settle(1000);
        tap(intro, dealer);
        tap(intro, "Done");
    }

    /** J46: logged in, the intro's three pages lead to a subscription, and Done shows the feedback. */
    @Test
    public void introSubscribesAndConfirms() throws Exception {
        noFavorites();
        MainActivity activity = launch();
        logIn();
        introSubscribe(activity, "Gronthus");
        assertEquals(Collections.singleton("d1"), favorites("GET", null));
        assertNotNull("feedback", findText(dialogRoot(), "Alright"));
    }

    /** J46, J38: logged out, the bell keeps the dealer offline (nothing reaches the server) and Done asks for login. */
    @Test
    public void loggedOutIntroAsksForLogin() throws Exception {
        noFavorites();
        MainActivity activity = launch();
        introSubscribe(activity, "Gronthus");
        assertTrue(SubscriptionService.OFFLINE_SUBSCRIPTIONS.containsKey("d1"));
        assertTrue(favorites("GET", null).isEmpty());
        assertNotNull(fragment(activity.getSupportFragmentManager(), UserRequiredDialog.class));
    }
}
