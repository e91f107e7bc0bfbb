/*
 * Tests the search tab: history ordering and deletion, typeahead mixing history with backend
 * phrases, and results that lead to store and offer details. The helpers share one flow.
 * openSearch clears the history and opens the tab, type fills the input, search also fires the
 * keyboard's search action, and historyRows reads the texts of the rows on screen.
 */
package com.norvera.android.norvera.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.search.SearchCommonTasks;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchFragmentTest extends AppTest {

    static MainActivity openSearch() throws Exception {
        MainActivity a = launch();
        // The deletion is queued with execute and not waited for, so the tests count on it having
        // finished before the history is first read.
        App.getInstance().getExecutor().execute(SearchCommonTasks.DeleteAllSearches());
        apply(a, "click:navigation_search");
        settle(500);
        return a;
    }

    static void type(MainActivity a, String text) throws Exception {
        // The input gets focus first, as a user's tap would give it, before the text is typed.
        a.findViewById(R.id.search_input).requestFocus();
        apply(a, "type:search_input=" + text);
        settle(800);
    }

    static void search(MainActivity a, String query) throws Exception {
        type(a, query);
        ((SearchInputView) a.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
    }

    /**
     * Only attached child views are read, in child order, so rows scrolled off screen would be
     * missing.
     */
    static List<String> historyRows(MainActivity a) {
        RecyclerView rv = a.findViewById(R.id.search_history_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.search_query_text)).getText().toString());
        }
        return out;
    }

    /** J19: searches go into the history, most searched first; typing shows matching history, then the backend's phrases; a tap searches; clearing shows while text is left. */
    @Test
    public void historyAndTypeahead() throws Exception {
        MainActivity a = openSearch();
        search(a, "Kaffe");
        apply(a, "click:search_cancel");
        search(a, "Pasta");
        apply(a, "click:search_cancel");
        search(a, "Pasta");
        apply(a, "click:search_cancel");
        settle(500);
        // Pasta was searched twice and Kaffe once, which puts Pasta first.
        assertEquals("[Pasta, Kaffe]", historyRows(a).toString());

        type(a, "pa");
        assertEquals("the backend's phrase equal to a history entry is left out", "[Pasta]", historyRows(a).toString());
        type(a, "co");
        // No history entry starts with "co", so the only row is the backend's phrase.
        assertEquals("[Coffee]", historyRows(a).toString());
        RecyclerView rv = a.findViewById(R.id.search_history_list);
        // The lightbulb glyph marks the first row as a backend phrase rather than a history entry.
        assertEquals(a.getString(R.string.fa_lightbulb),
                ((TextView) rv.getChildAt(0).findViewById(R.id.search_query_icon)).getText().toString());
        apply(a, "click:Coffee");
        settle(1500);
        assertEquals("Coffee", ((TextView) a.findViewById(R.id.search_input)).getText().toString());
        assertNotNull(findText(a.getWindow().getDecorView(), "No results for Coffee"));
        ((TextView) a.findViewById(R.id.search_input)).getEditableText().delete(4, 5);
        assertEquals("the clear button stays while text is left", View.VISIBLE, a.findViewById(R.id.search_clear).getVisibility());
    }

    /** J20: results hold the backend's catalogs, stores and offers for the query; a store or an offer opens its details. */
    @Test
    public void resultsShowCatalogsStoresAndOffers() throws Exception {
        MainActivity a = openSearch();
        search(a, "Gronthus");
        View root = a.getWindow().getDecorView();
        assertEquals("Gronthus", ((TextView) findShown(root, R.id.card_catalog_dealer)).getText().toString());
        assertNotNull("offer", findText(root, "Økologiske æbler"));
        // The store row is found by its address text. Opening it must land on store details in the
        // search host's nav graph, and back returns to the results before the offer is tried.
        apply(a, "click:Nørrebrogade 10");
        settle(1500);
        NavController nav = Navigation.findNavController(a, R.id.search_host_fragment);
        assertEquals(R.id.storeDetailsFragment, nav.getCurrentDestination().getId());
        apply(a, "back");
        settle(1500);
        apply(a, "click:Økologiske æbler");
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, nav.getCurrentDestination().getId());
    }

    /** J21: swiping a history row left deletes that search; the history matches a query without regard to case. */
    @Test
    public void swipeDeletesHistoryEntry() throws Exception {
        MainActivity a = openSearch();
        for (String query : new String[]{"Kaffe", "BRUNOST", "Brunost"}) {
            search(a, query);
            apply(a, "click:search_cancel");
        }
        settle(500);
        // "BRUNOST" and "Brunost" match as one entry, seen twice, so it sorts ahead of Kaffe.
        assertEquals("a query in capitals shows camel-cased, and a later search counts it", "[Brunost, Kaffe]", historyRows(a).toString());
        RecyclerView rv = a.findViewById(R.id.search_history_list);
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, so it is
        // found among the decorations.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        }
        // The helper's callback is a private field. Reading it by reflection lets onSwiped be
        // called directly, without playing a real drag gesture.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // Each swipe removes the row at position 0. Two swipes empty the two-entry history.
        for (int i = 0; i < 2; i++) {
            ((ItemTouchHelper.Callback) f.get(helper)).onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
            settle(800);
        }
        assertEquals("[]", historyRows(a).toString());
        // Leaving the tab and coming back reads the history again, which shows the deletions were
        // stored and not only hidden.
        apply(a, "click:navigation_discovery");
        settle(500);
        apply(a, "click:navigation_search");
        settle(500);
        assertEquals("the history read again", "[]", historyRows(a).toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_empty).getVisibility());
    }
}
