package com.norvera.android.norvera.search;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreListFragmentTest extends AppTest {

    /** Headers and store streets in the order the list shows them. */
    static List<String> rows(MainActivity a) {
        RecyclerView rv = (RecyclerView) findShown(a.getWindow().getDecorView(), R.id.epoxyRecyclerView);
        List<String> out = new ArrayList<>();
        Pattern p = Pattern.compile("(?:text|street)=([^,}]*)");
        for (EpoxyModel<?> m : ((EpoxyControllerAdapter) rv.getAdapter()).getCopyOfModels()) {
            Matcher x = p.matcher(m.toString());
            if (x.find()) out.add(x.group(1));
        }
        return out;
    }

    /** J17: the search section's stores button lists all near stores under distance headers, nearest first; a tap opens the store. */
    @Test
    public void storesButtonGroupsStoresByDistance() throws Exception {
        MainActivity a = launch();
        apply(a, "click:navigation_search");
        settle(500);
        apply(a, "click:search_stores");
        settle(1500);
        NavController nav = Navigation.findNavController(a, R.id.search_host_fragment);
        assertEquals(R.id.storeListFragment, nav.getCurrentDestination().getId());
        assertEquals("[Nearby, Frederiksberggade 1, Within 5 km, Vesterbrogade 50, Nørrebrogade 10, Amagerbrogade 30,"
                + " Østerbrogade 80, More than 100 km, Søndergade 20, Karl Johans gate 5, Storgata 20, Thorvald Meyers gate 40]",
                rows(a).toString());
        apply(a, "click:Søndergade 20");
        settle(1000);
        assertEquals(R.id.storeDetailsFragment, nav.getCurrentDestination().getId());
    }

    /** J17: from an offer, only the stores of the offer's dealer are listed. */
    @Test
    public void offerStoresListOnlyItsDealersStores() throws Exception {
        MainActivity a = launch();
        apply(a, "click:Økologiske æbler");
        settle(1500);
        apply(a, "click:offer_stores_more");
        settle(1500);
        assertEquals("[Within 5 km, Vesterbrogade 50, Nørrebrogade 10]", rows(a).toString());
    }
}
