/*
 * Checks that dealer favourites held by the backend are fetched into SubscriptionService only
 * after login. The helpers talk to the test server directly over HTTP to set up or read the
 * favourites. noFavorites() clears both the server's list and the service's static offline set, so
 * one test's favourites cannot carry over into the next. logIn() and tap() are public for use by
 * other tests.
 */
package com.norvera.android.norvera.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.TestApp;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.session.SessionManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SubscriptionServiceTest extends AppTest {

    /**
     * Runs after each test, a failed one included, so the shared server and the static offline set
     * start empty for the next test.
     */
    @After
    public void forgetFavorites() throws Exception {
        noFavorites();
    }

    /** Signs up and logs in a user, as the Signup and Login screens do. */
    public static void logIn() throws Exception {
        SessionManager sm = NorveRa.getInstance().getSessionManager();
        // The account is created first, and login follows a short settle. Login gets the longer
        // settle so the favourites fetch started by the session change can finish.
        sm.createUser("ann@example.com", "secret12", "Ann Berg", 1980, "female", "da_DK", null, null, null);
        settle(200);
        sm.login("ann@example.com", "secret12", null);
        settle(1500);
    }

    /** The favourite dealers the backend holds (as another device of the user would change them). */
    public static Set<String> favorites(String method, String ids) throws Exception {
        // With null ids the URL has no query string; otherwise ids is sent as-is as the
        // comma-separated dealer_ids value.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().getBaseUrl() + "/v2/favorites/dealers"
                + (ids == null ? "" : "?dealer_ids=" + ids)).openConnection();
        c.setRequestMethod(method);
        // The token header carries the same e-mail the account in logIn() is created with.
        c.setRequestProperty("X-Token", "ann@example.com");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is read to the end, which also waits for the response. For a non-GET request
        // the body is discarded.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        // After a change, the current set is fetched with a plain GET, so every call returns the
        // favourites as they stand afterwards.
        if (!method.equals("GET")) return favorites("GET", null);
        Set<String> now = new TreeSet<>();
        JSONArray a = new JSONArray(out.toString("UTF-8"));
        // Only each entry's dealer_id is kept. The TreeSet sorts the ids and drops duplicates, so
        // sets compare regardless of server order.
        for (int i = 0; i < a.length(); i++) now.add(a.getJSONObject(i).getString("dealer_id"));
        return now;
    }

    /** Taps the view showing the text, as a finger would: on its nearest clickable parent. */
    public static void tap(View root, String text) throws Exception {
        // Throws an AssertionError if no view shows the text. Otherwise it climbs parents until a
        // clickable view is found; if none is clickable, the last View before a non-View parent is
        // clicked.
        View v = findText(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(1000);
    }

    public static void noFavorites() throws Exception {
        favorites("DELETE", "d1,d2,d3,d4");
        SubscriptionService.OFFLINE_SUBSCRIPTIONS.clear();
    }

    /** J44: logged out nothing is fetched; on login the user's favourites are fetched and their dealers filled in. */
    @Test
    public void favoritesAreFetchedOnLogin() throws Exception {
        noFavorites();
        favorites("POST", "d3");
        launch();
        SubscriptionService service = App.getInstance().getSubscriptionService();
        // While logged out, the service reports no subscriptions even though the server already
        // holds one favourite.
        assertTrue(service.getSubscriptions(false).isEmpty());

        logIn();
        List<SubscriptionWrapper> subs = service.getSubscriptions(true);
        assertEquals(1, subs.size());
        assertEquals("Nordlys Super", subs.get(0).getDealer().getName());
        assertTrue(service.isSubscribed("d3") && service.hasFirstFetch());
    }
}
