/*
 * Tests the feedback form through Robolectric. One test reaches it from the profile screen and the
 * other builds it with no caller. Both fill name, email and message and watch whether the send
 * button is enabled. Both then click send and read the ticket JSON that TestApp's server recorded.
 * The second test also recreates the activity between typing and sending.
 */
package com.norvera.android.norvera.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.TestApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    /** J52: Profile's "contact us" opens the form under its own title; the ticket is posted to the backend and the form closes. */
    @Test
    public void contactUsPostsTicket() throws Exception {
        MainActivity main = launch();
        apply(main, "click:user_area");
        settle(300);
        apply(main, "click:profile_contact_us");
        // Robolectric records the started intent but does not launch it, so the test pops that
        // intent here and builds FeedbackActivity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent lets the ticket report ProfileFragment as its screen;
        // the other test builds with no intent and its ticket has no field_screen.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.contact_us), activity.getSupportActionBar().getTitle());
        View send = activity.findViewById(R.id.send);
        // All three fields start empty, so send starts disabled.
        assertFalse(send.isEnabled());
        String text = "The catalog pages load slowly on my phone in the evening.";
        ((EditText) activity.findViewById(R.id.name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.message)).setText(text);
        assertTrue(send.isEnabled());
        send.performClick();
        settle(1000);

        // The newest ticket is at index size - 1, which assumes this click posted the last one.
        JsonObject ticket = TestApp.server().feedback.get(TestApp.server().feedback.size() - 1);
        // The message is 57 characters, so the subject is cut to its first 45, ending with "phone
        // in " and its trailing space; the two-character "Hi" in the other test is used whole.
        assertEquals(text.substring(0, 45), ticket.get("subject").getAsString());
        assertEquals(text, ticket.get("comment").getAsString());
        assertEquals("ProfileFragment", ticket.get("field_screen").getAsString());
        // Only the prefix is checked here; the other test pins the exact tags value.
        assertTrue(ticket.get("tags").getAsString().startsWith("Android,"));
        assertEquals(activity.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        // The form finishes itself after a successful send.
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets the text without any wait, so each check can follow its edit directly.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** J52: Send waits for a name that is not blank and a valid email; the draft survives recreation; no caller means no screen field. */
    @Test
    public void sendNeedsValidTicketAndDraftSurvives() throws Exception {
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        type(c.get(), R.id.message, "Hi");
        // A name of only spaces keeps send disabled even with a message and a valid email.
        type(c.get(), R.id.name, "   ");
        type(c.get(), R.id.email, "ann@example.com");
        assertFalse(c.get().findViewById(R.id.send).isEnabled());
        type(c.get(), R.id.name, "Ann");
        // An email with no dot in its domain part keeps send disabled again.
        type(c.get(), R.id.email, "ann@example");
        assertFalse(c.get().findViewById(R.id.send).isEnabled());
        type(c.get(), R.id.email, "ann@example.com");

        // Recreation destroys and rebuilds the activity, so the name and the enabled send button
        // must come back from saved state.
        c.recreate();
        assertEquals("Ann", ((EditText) c.get().findViewById(R.id.name)).getText().toString());
        View send = c.get().findViewById(R.id.send);
        assertTrue(send.isEnabled());
        // The server's ticket list may already hold tickets from earlier tests, so its size is
        // recorded first and the new ticket is read at that index.
        int before = TestApp.server().feedback.size();
        send.performClick();
        settle(1000);
        JsonObject ticket = TestApp.server().feedback.get(before);
        assertEquals("Hi", ticket.get("subject").getAsString());
        assertEquals("the version is tagged once", "Android,5.5.3", ticket.get("tags").getAsString());
        assertFalse(ticket.has("field_screen"));
    }
}
