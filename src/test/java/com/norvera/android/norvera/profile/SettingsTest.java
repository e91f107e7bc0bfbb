/*
 * Tests the profile Settings screen: resetting the search history and the shopping-list
 * suggestions through confirmation dialogs, and the licenses screen opening a project page. Rows
 * are seeded and read back through the app's executor. Each future is joined with get(), so every
 * write is done before the UI acts and every count reflects what the tapped dialog left behind.
 */
package com.norvera.android.norvera.profile;

import static com.norvera.android.norvera.profile.ProfileTest.openProfile;
import static com.norvera.android.norvera.profile.ProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.database.EtaRoomDb;
import com.norvera.android.norvera.database.search.SearchCommonTasks;
import com.norvera.android.norvera.database.shoppinglist.CommonTasks;

import org.junit.Test;

import java.util.concurrent.ExecutorService;

public class SettingsTest extends AppTest {

    /** J39: Settings resets the search history, and the suggestions only once the reset is confirmed. */
    @Test
    public void settingsResetHistoryAndSuggestions() throws Exception {
        MainActivity a = openProfile(launch());
        ExecutorService ex = App.getInstance().getExecutor();
        // One search and one suggestion are written and waited for before Settings opens, so each
        // reset has exactly one row to clear.
        ex.submit(SearchCommonTasks.InsertOrUpdateSearch("mælk")).get();
        ex.submit(CommonTasks.InsertOrUpdateSuggestion("æbler")).get();
        apply(a, "click:profile_settings");
        settle(500);

        apply(a, "click:settings_search_history");
        tap(a, "Reset");
        // The history count is read after Reset is tapped, on the same executor as the writes.
        assertEquals(0, ex.submit(() -> EtaRoomDb.getDatabase(a).searchQueryDao().getStartingWith("")).get().size());
        apply(a, "click:settings_suggestion_history");
        // Cancel must leave the suggestion alone. The count stays at the one row written above,
        // which shows the reset happens only on confirmation.
        tap(a, "Cancel");
        assertEquals(1, suggestions(ex, a));
        apply(a, "click:settings_suggestion_history");
        tap(a, "Reset");
        assertEquals(0, suggestions(ex, a));
    }

    /** J40: Settings > Licenses, under its title; a row opens its project's page. */
    @Test
    public void licenceRowOpensProjectPage() throws Exception {
        MainActivity a = openProfile(launch());
        apply(a, "click:profile_settings");
        settle(500);
        apply(a, "click:settings_license");
        settle(500);
        assertEquals("Licenses", ProfileTest.title(a));
        assertNull("a row with no page", findText(a.getWindow().getDecorView(), "Butter Knife"));
        // Tapping a license row records an ACTION_VIEW intent. getNextStartedActivity takes it
        // from Robolectric's shadow, so nothing really opens.
        apply(a, "click:license_glide");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://github.com/bumptech/glide", page.getDataString());
    }

    /**
     * Counts the suggestions the DAO returns for this argument, run on the app's executor and
     * blocked on with get().
     */
    private static int suggestions(ExecutorService ex, MainActivity a) throws Exception {
        return ex.submit(() -> EtaRoomDb.getDatabase(a).shoppinglistSuggestionDao().getMostFrequent(new String[]{"-"})).get().size();
    }
}
