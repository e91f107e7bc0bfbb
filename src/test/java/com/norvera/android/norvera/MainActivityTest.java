/*
 * End-to-end tests of MainActivity: startup and tab switching, the bootstrap location, back-stack
 * order, per-section status bar colour, entry from a notification or a link, and a foreign
 * application. The two helpers read the current navigation destination inside a given host
 * fragment and the bottom navigation's selected item, as resource ids to compare. Most tests start
 * through AppTest.launch and drive the UI with apply strings, with settle calls between steps so
 * posted work and backend answers run before asserting. The entry tests instead build the activity
 * with a prepared Intent.
 */
package com.norvera.android.norvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.bus.StatusBarColorEvent;
import com.norvera.android.norvera.notification.MessageIntent;
import com.norvera.android.norvera.notification.model.CatalogMessage;
import com.norvera.android.norvera.notification.model.Message;
import com.norvera.android.norvera.utils.LocaleUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class MainActivityTest extends AppTest {

    /**
     * Finds the NavController of the host fragment with that id and returns the id of the
     * destination it shows now.
     */
    static int destination(MainActivity activity, int hostId) {
        NavController c = Navigation.findNavController(activity, hostId);
        return c.getCurrentDestination().getId();
    }

    static int selectedTab(MainActivity activity) {
        // The item id of the bottom navigation's selected tab, comparable to the navigation_* menu
        // ids.
        return ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId();
    }

    /** J1, J2: the app starts against the backend, shows Discovery, and the tabs switch sections, the selected one in its colour. */
    @Test
    public void startsOnDiscoveryAndSwitchesSections() throws Exception {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // The offer text comes from the backend's answer, so finding it proves the launch reached
        // the backend and rendered the result.
        assertNotNull("a popular offer from the backend", findText(root, "Økologiske æbler"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_section).getVisibility());

        // find resolves "navigation_plan" as an id name first, so this taps the tab's menu item
        // view.
        apply(activity, "click:navigation_plan");
        settle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plan_section).getVisibility());
        // The hidden section becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.discovery_section).getVisibility());
        BottomNavigationView tabs = activity.findViewById(R.id.navigation);
        // The selected tab's icon carries a MULTIPLY colour filter with the primary colour.
        assertEquals("the selected plan icon takes the selected colour",
                new PorterDuffColorFilter(activity.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY),
                tabs.getMenu().findItem(R.id.navigation_plan).getIcon().getColorFilter());
    }

    /** J1: with no stored location the bootstrap query's estimate becomes the rough location. */
    @Test
    public void bootstrapSetsRoughLocation() throws Exception {
        launch();
        Settings settings = App.getInstance().getSettings();
        SgnLocation l = NorveRa.getInstance().getLocation();
        assertTrue(settings.useRoughLocation());
        assertEquals("DK", settings.getUserCountryCode());
        assertEquals("København", l.getAddress());
        assertEquals(700000, (int) l.getRadius());
        assertFalse(l.isSensor());
        // A finished bootstrap shows the values above are final and not overwritten by a later
        // answer.
        assertFalse(App.getInstance().bootstrapInProgress());
    }

    /** J2: back goes up inside a section, from another section's root to Discovery, then finishes. */
    @Test
    public void backAndReselectOrder() throws Exception {
        MainActivity activity = launch();
        // apply climbs from the offer's text to its nearest clickable parent, which opens the
        // offer details.
        apply(activity, "click:Økologiske æbler");
        settle(1000);
        assertEquals(R.id.offerDetailsFragment, destination(activity, R.id.discovery_host_fragment));
        apply(activity, "click:navigation_discovery"); // reselect pops to the section root
        settle(500);
        assertEquals(R.id.discoveryFragment, destination(activity, R.id.discovery_host_fragment));

        apply(activity, "click:Økologiske æbler");
        settle(1000);
        // Back inside a section pops one destination in that section's own host.
        apply(activity, "back");
        settle(500);
        assertEquals(R.id.discoveryFragment, destination(activity, R.id.discovery_host_fragment));

        apply(activity, "click:navigation_search");
        settle(500);
        // Back at another section's root switches to Discovery instead of finishing, as the three
        // assertions below check.
        apply(activity, "back");
        settle(500);
        assertEquals(R.id.navigation_discovery, selectedTab(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.discovery_section).getVisibility());
        assertFalse(activity.isFinishing());
        // Back at Discovery's root is the one back that finishes the activity.
        apply(activity, "back");
        assertTrue(activity.isFinishing());
    }

    /** J2: each section keeps its own status bar colour; RESET only from the fragment that set it. */
    @Test
    public void statusBarColourPerSection() throws Exception {
        MainActivity activity = launch();
        // SgnBranding's value is the colour any section without its own colour shows.
        int brand = new SgnBranding().getValue();
        // The third argument tags who set the colour; the RESET calls below succeed only with the
        // same tag (7).
        SgnBus.getInstance().post(new StatusBarColorEvent(StatusBarColorEvent.Operation.SET, 0xff112233, 7));
        settle(100);
        assertEquals(0xff112233, activity.getWindow().getStatusBarColor());

        apply(activity, "click:navigation_plan");
        settle(300);
        // Plan has set no colour of its own, so it shows the brand colour.
        assertEquals(brand, activity.getWindow().getStatusBarColor());
        apply(activity, "click:navigation_discovery");
        settle(300);
        // Back on Discovery, its stored colour returns: colours are kept per section, not
        // overwritten by the switch.
        assertEquals(0xff112233, activity.getWindow().getStatusBarColor());

        SgnBus.getInstance().post(new StatusBarColorEvent(StatusBarColorEvent.Operation.RESET, brand, 8));
        settle(100);
        // A RESET tagged 8 does not match the SET tagged 7, so the colour stays.
        assertEquals(0xff112233, activity.getWindow().getStatusBarColor());
        SgnBus.getInstance().post(new StatusBarColorEvent(StatusBarColorEvent.Operation.RESET, brand, 7));
        settle(100);
        assertEquals(brand, activity.getWindow().getStatusBarColor());
    }

    /** J3: a notification tap with one catalog message opens that catalog's publication. */
    @Test
    public void notificationTapOpensPublication() throws Exception {
        // A minimal catalog from JSON: only an id, a run-till time and the paged type.
        Catalog c = Catalog.fromJSON(new JSONObject(
                "{\"id\":\"c1\",\"run_till\":\"2030-01-01T00:00:00+0000\",\"types\":[\"paged\"]}"));
        ArrayList<Message> messages = new ArrayList<>();
        messages.add(new CatalogMessage("m1", c));
        // getExplicitIntent packs the messages into an intent for MainActivity, as a notification
        // tap delivers it.
        Intent tap = MessageIntent.getExplicitIntent(RuntimeEnvironment.getApplication(), MainActivity.class, messages);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // 2500 ms, longer than launch's settle, gives the publication time to load and be
        // navigated to.
        settle(2500);
        assertEquals(R.id.publicationFragment, destination(activity, R.id.discovery_host_fragment));
        // After handling the message the activity's intent carries ACTION_MAIN; the test pins that
        // replacement.
        assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
    }

    /** J3: the app's own link to an offer, opened on the phone, reaches MainActivity through its manifest and opens the offer. */
    @Test
    public void ownLinkOpensOffer() throws Exception {
        // The link is built as a browser would send it: VIEW on the offer's share URL with the
        // BROWSABLE category.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LocaleUtils.getOfferShareUrl("o2"))).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity consults the manifest's intent filters, so this proves MainActivity
        // claims the app's own offer URL.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle(2500);
        assertEquals(R.id.offerDetailsFragment, destination(activity, R.id.discovery_host_fragment));
    }

    /** J2: when the application is not the app's own, a dialog that cannot be cancelled leads to ExitActivity. */
    @Test
    @Config(application = Application.class)
    public void foreignApplicationLeadsToExit() throws Exception {
        // With the application configured as a plain Application, the static mApplication is
        // cleared by reflection so the app sees no instance of its own.
        java.lang.reflect.Field app = App.class.getDeclaredField("mApplication");
        app.setAccessible(true);
        app.set(null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so only its positive button leaves it.
        assertFalse(shadowOf(dialog).isCancelable());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        // Robolectric records started activities instead of launching them; the next recorded one
        // must be ExitActivity.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
