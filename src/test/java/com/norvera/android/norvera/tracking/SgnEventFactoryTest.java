package com.norvera.android.norvera.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvera.android.sdk.eventskit.AnonymousEvent;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SgnEventFactoryTest extends AppTest {

    /** The analytics events (type 12) tracked since index from, as "category/action/subject". */
    private static List<String> analytics(int from) {
        List<AnonymousEvent> all = AnonymousEvent.getTracked();
        List<String> out = new ArrayList<>();
        for (AnonymousEvent e : all.subList(from, all.size())) {
            if (e.getType() != 12) continue;
            assertNotNull(e.get("view_token"));
            out.add(e.get("c") + "/" + e.get("a") + "/" + e.get("s"));
        }
        return out;
    }

    /** J57: opening the app and switching to Search track session and screen events. */
    @Test
    public void screensAreTracked() throws Exception {
        int from = AnonymousEvent.getTracked().size();
        MainActivity activity = launch();
        apply(activity, "click:navigation_search");
        settle(300);
        List<String> events = analytics(from);
        assertTrue(events.toString(), events.contains("session/started/null"));
        assertTrue(events.toString(), events.indexOf("screen/opened/discover") < events.indexOf("screen/opened/search"));
        assertTrue(events.toString(), events.indexOf("screen/opened/discover") >= 0);
    }

    /** J57: a new session is tracked on resume only after more than 30 whole minutes in the background. */
    @Test
    public void sessionStartsAfterThirtyMinutes() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        long[] away = {30, 31};
        int[] expected = {0, 1};
        for (int i = 0; i < away.length; i++) {
            controller.pause();
            App.getInstance().getSettings().setLastFgTimestamp(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(away[i]));
            int from = AnonymousEvent.getTracked().size();
            controller.resume();
            assertEquals("away " + away[i], expected[i], analytics(from).stream().filter(s -> s.startsWith("session/")).count());
        }
    }
}
