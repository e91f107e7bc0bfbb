/*
 * Tests when ReviewDialog appears by seeding "usageCount" in default shared preferences before
 * MainActivity starts, then reading whether the dialog is showing and pressing its buttons. A
 * seeded 29 makes the launch the 30th start. Counts 59 and 89 make the 60th and 90th starts, and
 * 119 makes the 120th.
 */
package com.norvera.android.norvera.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReviewDialogTest extends AppTest {

    /**
     * commit writes synchronously, unlike apply, so the count is stored before the activity reads
     * it.
     */
    static void setUsageCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt("usageCount", count).commit();
    }

    /** J53: the 30th start asks for a review; Yes opens the store page and stops asking. */
    @Test
    public void thirtiethStartAsksForReview() throws Exception {
        setUsageCount(29);
        MainActivity activity = launch();
        ((AlertDialog) shownReview(activity)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The expected store URI drops ".debug" from the package name.
        assertEquals("market://details?id=" + activity.getPackageName().replace(".debug", ""), store.getDataString());
        assertFalse(App.getInstance().getSettings().displayAppReview());
    }

    /**
     * Returns null unless the fragment exists, has a dialog and it is showing, so callers can
     * assertNull on no prompt and cast a non-null result to AlertDialog.
     */
    static Dialog shownReview(MainActivity activity) {
        ReviewDialog f = (ReviewDialog) activity.getSupportFragmentManager().findFragmentByTag(ReviewDialog.TAG);
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
    }

    /** The app's next start after the last one closed: a fresh MainActivity, the previous one destroyed. */
    static Dialog restart(ActivityController<MainActivity>[] last, int usageCount) throws Exception {
        // Waits before teardown so the previous button click can finish.
        settle(100);
        // The previous activity goes through pause, stop and destroy, so only one MainActivity is
        // live per start.
        if (last[0] != null) last[0].pause().stop().destroy();
        setUsageCount(usageCount);
        last[0] = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        return shownReview(last[0].get());
    }

    /** J53: no prompt on the first start; Later asks again at the next 30th start, No stops it. */
    @Test
    @SuppressWarnings("unchecked")
    public void laterAsksAgainNoStops() throws Exception {
        // The one-element array lets restart replace the controller across calls.
        ActivityController<MainActivity>[] app = new ActivityController[1];
        // Seeding -1 stands for the first start, which must not prompt.
        assertNull(restart(app, -1));
        ((AlertDialog) restart(app, 59)).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ((AlertDialog) restart(app, 89)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After No at the 90th start, the 120th start stays silent.
        assertNull(restart(app, 119));
    }
}
