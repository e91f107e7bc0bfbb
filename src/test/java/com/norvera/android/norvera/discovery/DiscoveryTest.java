package com.norvera.android.norvera.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.sdk.model.Catalog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoveryTest extends AppTest {

    static NavController nav(MainActivity a) {
        return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment)).getNavController();
    }

    static androidx.fragment.app.Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView list(MainActivity a) {
        return (RecyclerView) findShown(a.getWindow().getDecorView(), R.id.epoxyRecyclerView);
    }

    /** The dealer tiles shown, in list order, after scrolling to the end of the feed. */
    static List<View> tiles(MainActivity a) throws InterruptedException {
        RecyclerView rv = list(a);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(300);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.dealerfront_name) != null) out.add(rv.getChildAt(i));
        }
        out.sort((x, y) -> rv.getChildAdapterPosition(x) - rv.getChildAdapterPosition(y));
        return out;
    }

    static List<String> names(MainActivity a) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (View t : tiles(a)) out.add(((TextView) t.findViewById(R.id.dealerfront_name)).getText().toString());
        return out;
    }

    static View tile(MainActivity a, String name) throws InterruptedException {
        for (View t : tiles(a)) {
            if (name.contentEquals(((TextView) t.findViewById(R.id.dealerfront_name)).getText())) return t;
        }
        throw new AssertionError("no tile " + name);
    }

    /** J5: the feed shows popular offers and the dealer fronts; pull to refresh reloads them from the start. */
    @Test
    public void feedShowsOffersAndDealersAndRefreshes() throws Exception {
        MainActivity a = launch();
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "Økologiske æbler"));
        assertNotNull(findText(root, "Offers"));
        List<String> dealers = Arrays.asList("Byens Marked", "Fjord Kiosk", "Gronthus", "Nordlys Super");
        assertEquals(dealers, names(a));

        ((DiscoveryFragment) shown(a)).onRefresh();
        settle(1500);
        assertEquals("reloaded from offset 0, not appended", dealers, names(a));
        assertEquals("2 catalogs", ((TextView) tile(a, "Nordlys Super").findViewById(R.id.dealerfront_info)).getText().toString());
    }
}
