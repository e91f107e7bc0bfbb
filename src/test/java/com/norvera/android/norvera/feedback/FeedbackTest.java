package com.norvera.android.norvera.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    /** J52: Profile's "contact us" opens the form; the ticket is posted to the backend and the form closes. */
    @Test
    public void contactUsPostsTicket() throws Exception {
        MainActivity main = launch();
        apply(main, "click:user_area");
        settle(300);
        apply(main, "click:profile_contact_us");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        View send = activity.findViewById(R.id.send);
        assertFalse(send.isEnabled());
        String text = "The catalog pages load slowly on my phone in the evening.";
        ((EditText) activity.findViewById(R.id.name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.message)).setText(text);
        assertTrue(send.isEnabled());
        send.performClick();
        settle(1000);

        JsonObject ticket = TestApp.server().feedback.get(TestApp.server().feedback.size() - 1);
        assertEquals(text.substring(0, 45), ticket.get("subject").getAsString());
        assertEquals(text, ticket.get("comment").getAsString());
        assertEquals("ProfileFragment", ticket.get("field_screen").getAsString());
        assertTrue(ticket.get("tags").getAsString().startsWith("Android,"));
        assertEquals(activity.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
