package com.norvera.android.norvera.utils;

import static com.norvera.android.norvera.location.LocationMapFragmentTest.fragment;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.favorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.logIn;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.noFavorites;
import static com.norvera.android.norvera.notification.SubscriptionServiceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.TestApp;
import com.norvera.android.norvera.discovery.DiscoveryFragment;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.sdk.model.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class SubscriptionHelperTest extends AppTest {

    @After
    public void forgetFavorites() throws Exception {
        noFavorites();
    }

    /** J47: Subscribe on a store's screen subscribes its dealer and confirms it in the feedback dialog. */
    @Test
    public void subscribeFromStoreDetails() throws Exception {
        noFavorites();
        MainActivity activity = launch();
        logIn();
        String json;
        try (InputStream in = new URL(TestApp.server().getBaseUrl() + "/v2/stores/s1").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Bundle args = new Bundle();
        args.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.STORE_DETAILS_FRAGMENT);
        args.putParcelable("store", Store.fromJSON(new JSONObject(json)));
        NavHostFragment.findNavController(fragment(activity.getSupportFragmentManager(), DiscoveryFragment.class))
                .navigate(R.id.shared_nested_graph, args);
        settle(1500);

        tap(activity.getWindow().getDecorView(), "Subscribe");
        assertEquals(Collections.singleton("d1"), favorites("GET", null));
        View feedback = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(feedback, "You will be notified when Gronthus has a new catalog."));
    }
}
