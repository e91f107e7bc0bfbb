/*
 * Tests the subscription dialog opened from the Discovery header. It uses SubscriptionServiceTest
 * helpers that set and read the test server's favorite dealers. The @After method clears the
 * favorites so other tests start with none.
 */
package com.norvera.android.norvera.fragment.dialog;

import static com.norvera.android.norvera.notification.SubscriptionServiceTest.favorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.logIn;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.noFavorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class SubscribeDialogTest extends AppTest {

    @After
    public void forgetFavorites() throws Exception {
        noFavorites();
    }

    /** J45: the Discovery header opens the dialog; tapping bells subscribes a recommended dealer and unsubscribes one. */
    @Test
    public void manageSubscriptions() throws Exception {
        noFavorites();
        // Seeds dealer d3 as an existing subscription before launch.
        favorites("POST", "d3");
        MainActivity activity = launch();
        logIn();
        View header = findText(activity.getWindow().getDecorView(), "Your subscriptions");
        ((ViewGroup) header.getParent()).getChildAt(1).performClick();
        settle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "YOUR SUBSCRIPTIONS"));
        assertNotNull(findText(root, "RECOMMENDED FOR YOU"));

        tap(root, "Gronthus");
        tap(root, "Nordlys Super");
        // Favorites go from {d3} to {d3, d1} when Gronthus is tapped, then to {d1} when Nordlys
        // Super is tapped.
        assertEquals(Collections.singleton("d1"), favorites("GET", null));
    }
}
