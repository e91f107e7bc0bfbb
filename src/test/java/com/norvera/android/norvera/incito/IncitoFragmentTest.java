package com.norvera.android.norvera.incito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.pagedpublication.PublicationFragmentTest;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.ShoppinglistItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

public class IncitoFragmentTest extends AppTest {

    private static final String REMOTE = "https://incito-webview.norvera.com/index-1.0.0.html";
    private static final String LOCAL = "file:///android_asset/incito/webview/index-1.0.0.html";

    /** J12: an Incito catalog opens from Discovery; the document comes through GraphQL and goes to the
     * renderer (the local one when the remote fails), initDone lifts the loader, a long press on an
     * offer adds it to the list, and leaving saves the scroll offset, where the next opening starts. */
    @Test
    public void opensRendersAddsLongPressedOfferAndSavesOffset() throws Exception {
        MainActivity a = launch();
        IncitoFragment f = openIncito(a);
        ShadowWebView web = shadowOf(webView(a));
        String init = web.getLastEvaluatedJavascript();
        assertTrue(init, init.startsWith("javascript:init({") && init.contains("\"Appelsinjuice\""));

        f.initDone();
        f.progress(0.5f, 120f);
        settle(300);
        assertFalse(a.findViewById(R.id.incito_loader_frame).isShown());
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.incito_progress)).getProgress());

        shadowOf(webView(a)).getOnLongClickListener().onLongClick(webView(a));
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:getElementIdsAtPoint("));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"view-o7-text\",\"view-o7\",\"root\"]");
        settle(500);
        assertEquals("o7", addedItems().get(0).getOfferId());

        apply(a, "back");
        settle(500);
        assertEquals(240, EtaDb.getInstance().getCatalogPage("ip1")); // 120 css px at density 2
        openIncito(a).initDone();
        settle(300);
        assertEquals(240, webView(a).getScrollY());
    }

    /** J12: when the renderer process dies the error screen shows, and retry loads the renderer again. */
    @Test
    public void rendererCrashShowsErrorAndRetryReloads() throws Exception {
        MainActivity a = launch();
        openIncito(a);
        ShadowWebView web = shadowOf(webView(a));
        web.getWebViewClient().onRenderProcessGone(webView(a), new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        assertNotNull(findShown(a.getWindow().getDecorView(), R.id.unknown_retry));
        apply(a, "click:unknown_retry");
        assertNull(findShown(a.getWindow().getDecorView(), R.id.unknown_retry));
        WebView fresh = (WebView) ((android.view.ViewGroup) a.findViewById(R.id.incito_container)).getChildAt(0);
        assertEquals(REMOTE, shadowOf(fresh).getLastLoadedUrl());
    }

    /** J13: search lists the parsed offers, filters them as you type, and a pick scrolls the page to it. */
    @Test
    public void searchFiltersOffersAndGoesToPick() throws Exception {
        MainActivity a = launch();
        IncitoFragment f = openIncito(a);
        f.initDone();
        apply(a, "click:incito_menu_search");
        settle(500);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(root, "Bananer"));
        ((EditText) findShown(root, R.id.incito_search_input)).setText(" JUICE");
        settle(500);
        assertNull(findText(root, "Bananer"));
        View hit = findText(root, "Appelsinjuice");
        while (!hit.isClickable()) hit = (View) hit.getParent();
        hit.performClick();
        settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("javascript:goToView('view-o7')", shadowOf(webView(a)).getLastEvaluatedJavascript());
    }

    /** J14: a tap on an offer opens its dialog; the globe opens its link, info the offer's details; its
     * feature labels are kept. */
    @Test
    public void offerDialogOpensOfferDetails() throws Exception {
        MainActivity a = launch();
        IncitoFragment f = openIncito(a);
        f.viewClicked(new String[]{"view-o6-text", "view-o6", "root"});
        settle(500);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Bananer", ((TextView) findShown(root, R.id.incito_offer_title)).getText().toString());
        findShown(root, R.id.incito_offer_link).performClick();
        assertEquals("http://nordlys.example/bananer", shadowOf(a).getNextStartedActivity().getDataString());
        findShown(root, R.id.incito_offer_info).performClick();
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, PublicationFragmentTest.nav(a).getCurrentDestination().getId());
        assertEquals("Bananer", ((TextView) findShown(a.getWindow().getDecorView(), R.id.offer_heading)).getText().toString());
        assertTrue(App.getInstance().getSettings().getFeatureLabels().contains("organic"));
    }

    /** J14: taps off an offer open nothing; an offer without id has only "+", which adds a free-text item. */
    @Test
    public void offerWithoutIdAddsFreeTextItem() throws Exception {
        MainActivity a = launch();
        IncitoFragment f = openIncito(a);
        Dialog before = ShadowDialog.getLatestDialog();
        f.viewClicked(new String[]{"title", "root"});
        settle(300);
        assertEquals(before, ShadowDialog.getLatestDialog());

        f.viewClicked(new String[]{"view-extra-text", "view-extra", "root"});
        settle(500);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(findShown(root, R.id.incito_offer_info));
        assertNull(findShown(root, R.id.incito_offer_link));
        findShown(root, R.id.incito_offer_add).performClick();
        List<ShoppinglistItem> items = addedItems();
        assertEquals("Gratis pose", items.get(0).getDescription());
        assertEquals("[Nordlys Super] Ved køb over 200 kr.", items.get(0).getComment());
    }

    // --- helpers ---

    /** Discovery → "Nordlys Super" → "Nordlys digital"; the remote renderer fails, the local one loads. */
    private static IncitoFragment openIncito(MainActivity a) throws Exception {
        PublicationFragmentTest.openDealer(a, "Nordlys Super");
        View item = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Nordlys digital");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        settle(2000);
        WebView w = webView(a);
        WebViewClient client = shadowOf(w).getWebViewClient();
        assertEquals(REMOTE, shadowOf(w).getLastLoadedUrl());
        client.onReceivedError(w, WebViewClient.ERROR_HOST_LOOKUP, "offline", REMOTE);
        assertEquals(LOCAL, shadowOf(w).getLastLoadedUrl());
        client.onPageFinished(w, LOCAL);
        return (IncitoFragment) shadowOf(w).getJavascriptInterface("androidJSInterface");
    }

    private static WebView webView(MainActivity a) {
        return a.findViewById(R.id.incito_webview);
    }

    /** Lets the "added to list" snackbar time out, then returns the items of the first list. */
    private static List<ShoppinglistItem> addedItems() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(800);
        String listId = NorveRa.getInstance().getListManager().getLists().get(0).getId();
        return NorveRa.getInstance().getListManager().getItems(listId);
    }
}
