/*
 * Shows one catalog publication as a scrolling document drawn by an HTML renderer page inside a
 * WebView. onCreate sends an Apollo GraphQL query for the publication document, and onViewCreated
 * loads the remote renderer page, switching to the bundled copy if that page fails to load. The
 * page load and the query response can finish in either order, and whichever finishes second calls
 * the page's JavaScript init with the document. A background parser meanwhile fills a shared
 * offers map, which long press, view clicks and search read. The page reports progress, scroll
 * position and completion back through the JavaScript interface, and onPause queues the scroll
 * offset and collected feature labels for saving.
 */
package com.norvera.android.norvera.incito;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.impl.OfferRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.database.catalog.CatalogPageSaver;
import com.norvera.android.norvera.databinding.IncitoLayoutBinding;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.norvera.typefaces.FontAwesomeSpan;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.norvera.utils.SubscriptionHelper;
import com.norvera.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import norvera.android.graphql.IncitoViewerQuery;
import norvera.android.graphql.type.DeviceCategory;
import norvera.android.graphql.type.IncitoFeatureLabelInput;
import norvera.android.graphql.type.Orientation;
import norvera.android.graphql.type.Pointer;

/**
 * The touch listener records where each gesture starts, and the long-click listener uses that
 * point, because a long click carries no coordinates of its own.
 */
public class IncitoFragment extends HelperFragment implements View.OnTouchListener, View.OnLongClickListener {

    private static final String TAG = IncitoFragment.class.getSimpleName();
    private View fragmentView;
    private IncitoLayoutBinding binding;
    private WebView incitoWebView;
    private Catalog catalog;
    private Branding branding;
    private String dealerName = "";
    /**
     * Synchronized because the parser thread writes entries while the UI thread and the JavaScript
     * bridge thread read them. Keys are the renderer's view ids, and insertion order is kept.
     */
    private Map<String, IncitoOffer> offers = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Feature labels of offers the user opened or long-pressed during this session. Duplicates are
     * kept, and onPause hands the list to FeatureLabelSaver when it is not empty.
     */
    private List<String> featureLabels = new ArrayList<>();
    /**
     * The parser thread from the latest query response. Search opens only once this thread has
     * finished.
     */
    private Thread parser;
    /**
     * Scroll position in screen pixels. It starts from the navigation argument page, progress()
     * updates it, initDone() scrolls back to it, and onPause saves it.
     */
    private int y_offset;
    /**
     * Coordinates of the last touch-down, already divided by density so they are in the page's CSS
     * pixels.
     */
    private float[] lastTouchDownXY = new float[2];
    private IncitoViewModel incitoViewModel;
    /**
     * Set by initDone() once the page reports that rendering is complete. Search requires it.
     */
    private boolean allRendered = false;

    // bundled html renderer, located in the assets
    private String localHtmlRenderer = "file:///android_asset/incito/webview/index-1.0.0.html";

    // remote html renderer, loaded by default
    private String remoteHtmlRenderer = "https://incito-webview.norvera.com/index-1.0.0.html";

    /**
     * Picks the first page initWebView loads: false starts with the remote page, and the bundled
     * page is then used only after a load error.
     */
    private boolean LOAD_LOCAL_RENDERER = false;

    // data for injecting into javascript
    private String incitoData = null;

    // status for chaining webviewclient.onPageFinished and apollo query.callback
    private boolean isRendererLoaded = false;

    // call init only once, either from onPageFinished or from the query callback
    private boolean initCalled = false;

    /**
     * Guards isRendererLoaded, incitoData and initCalled, which the page-load callback and the
     * query callback both read and write.
     */
    private final Object lockInitCall = new Object();

    // pixel ratio, important when calculating the touch point
    private float density;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            IncitoFragmentArgs args = IncitoFragmentArgs.fromBundle(getArguments());
            catalog = args.getCatalog();

            // The query describes this device so the server can lay the document out for it: width
            // in dp, mobile category, orientation, a coarse pointer, pixel ratio, weighted feature
            // labels, supported version "1", the locale (en_US without a context) and the current
            // time.
            ApolloClient client = NorveRa.getInstance().getApolloClient();
            IncitoViewerQuery.Builder query = IncitoViewerQuery
                    .builder()
                    .id(catalog.getIncitoId())
                    .maxWidth(getScreenWidth())
                    .deviceCategory(DeviceCategory.DEVICE_CATEGORY_MOBILE)
                    .orientation(getCurrentOrientation())
                    .pointer(Pointer.POINTER_COARSE)
                    .pixelRatio(getPixelRatio())
                    .featureLabels(getFeatureLabels())
                    .versionsSupported(Collections.singletonList("1"))
                    .locale(getContext() != null ? LocaleUtils.ll_CC(getContext()) : "en_US")
                    .time(new Date());

            // Runs asynchronously. IncitoQueryCallback switches to the UI thread before it touches
            // the WebView or the init flags.
            client.query(query.build())
                    .enqueue(new IncitoQueryCallback());
        }
        // Converts between screen pixels and the CSS pixels the renderer uses, in onTouch and
        // progress().
        density = getResources().getDisplayMetrics().density;
        y_offset = IncitoFragmentArgs.fromBundle(getArguments()).getPage();
        // -1 means no saved position, so the document opens at the top.
        y_offset = y_offset == -1 ? 0 : y_offset;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Created once. The ViewModel is scoped to the incito_graph navigation graph, so the
        // search dialog reached from this fragment shares the same instance and its offers map.
        if (incitoViewModel == null) {
            ViewModelStoreOwner owner = NavHostFragment.findNavController(this).getViewModelStoreOwner(R.id.incito_graph);
            incitoViewModel = new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(IncitoViewModel.class);
            // When an offer is picked elsewhere in the graph, the renderer scrolls to that offer's
            // view through goToView.
            incitoViewModel.getSelectedOffer().observe(this, offerId -> {
                incitoWebView.evaluateJavascript(String.format(Locale.US, "javascript:goToView('%s')", offerId), null);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without branding, the toolbar, progress bar and loader keep their layout colors, and
        // setupToolbarWithNavController is not called from here.
        if (catalog == null || catalog.getBranding() == null) {
            return;
        }
        branding = catalog.getBranding();
        // the branding brand colors should be used
        setStatusBarColorWithBrandColors(new Branding().setColor(branding.getMaterialColor()));

        // In night mode the app's own colors replace the brand palette for the progress bar, the
        // loader frame and the loader spinner.
        boolean isNightModeOn = MaterialUtils.isNightModeOn();
        MaterialColor materialColor = branding.getMaterialColor();
        binding.incitoProgress.getProgressDrawable().setColorFilter(isNightModeOn ? getResources().getColor(R.color.progress_bar_color) : materialColor.getPrimaryText(), PorterDuff.Mode.SRC_IN);
        binding.incitoProgress.setBackgroundColor(isNightModeOn ? getResources().getColor(R.color.primary) : materialColor.getValue());
        binding.incitoLoaderFrame.setBackgroundColor(isNightModeOn ? getResources().getColor(R.color.windowBackground) : materialColor.getValue());
        binding.incitoLoader.getIndeterminateDrawable().setColorFilter(isNightModeOn ? getResources().getColor(R.color.progress_bar_color) : materialColor.getSecondaryText(), PorterDuff.Mode.MULTIPLY);

        String brandName = branding.getName() != null ? branding.getName() : "";
        // Kept for the share subject, the comment on free-text shopping list items and the offer
        // detail dialog.
        dealerName = brandName;
        setupToolbarWithNavController(getView(), brandName);
    }

    @Override
    public void setupToolbarWithNavController(View v, String title) {
        super.setupToolbarWithNavController(v, title);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        // If night mode is on, override all the custom brand colors setup
        if (MaterialUtils.isNightModeOn()) {
            // In night mode the toolbar keeps its default colors, and only the menu icons are
            // tinted with the app's action bar text color.
            buildMenu(toolbar, getResources().getColor(R.color.actionbar_text));
        } else {
            // ui status bar color handled by parent
            if (branding != null) {
                MaterialColor palette = branding.getMaterialColor();
                toolbar.setBackgroundColor(palette.getValue());
                toolbar.setTitleTextColor(palette.getPrimaryText());
                Drawable navigation = toolbar.getNavigationIcon();
                if (navigation != null) {
                    // Tints the back arrow to match the title so it stays readable on the brand
                    // color.
                    navigation.setColorFilter(palette.getPrimaryText(), PorterDuff.Mode.SRC_ATOP);
                }
                buildMenu(toolbar, palette.getPrimaryText());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Queued on the app executor so the database write happens off the UI thread. The saved
        // offset is keyed by the publication id together with its run-till date.
        App.getInstance().getExecutor().execute(new CatalogPageSaver(catalog.getIncitoId(), catalog.getRunTill(), y_offset));
        // Labels are saved only when at least one offer was opened or long-pressed.
        if (!featureLabels.isEmpty()) {
            App.getInstance().getExecutor().execute(new FeatureLabelSaver(featureLabels));
        }
        // Passing null clears the brand color from the status bar when the user leaves this
        // screen.
        setStatusBarColorWithBrandColors(null);
    }

    @Override
    protected void setStatusBarColorWithBrandColors(Branding branding) {
        // don't set the color when in night mode
        if (!MaterialUtils.isNightModeOn()) {
            super.setStatusBarColorWithBrandColors(branding);
        }
    }

    private void buildMenu(Toolbar toolbar, int menuColor) {
        // Inflates the menu only once per toolbar. Every onResume calls
        // setupToolbarWithNavController again, and without this guard the items would be added
        // again each time.
        if (toolbar.getMenu().size() == 0) {
            toolbar.inflateMenu(R.menu.incito_menu);

            Menu menu = toolbar.getMenu();
            MenuItem search = menu.findItem(R.id.incito_menu_search);
            search.getIcon().setColorFilter(menuColor, PorterDuff.Mode.SRC_ATOP);

            MenuItem share = menu.findItem(R.id.incito_menu_share);
            // Each title is a FontAwesome glyph followed by three spaces and the label text, drawn
            // by FontAwesomeSpan.
            share.setTitle(new FontAwesomeSpan().getIconAndText(
                    getString(R.string.fa_share_alt),
                    String.format("   %s", getString(R.string.share)))
            );

            MenuItem offers = menu.findItem(R.id.incito_menu_offer);
            offers.setTitle(new FontAwesomeSpan().getIconAndText(
                    getString(R.string.fa_star),
                    String.format("   %s", getString(R.string.offers)))
            );

            MenuItem store = menu.findItem(R.id.incito_menu_store);
            store.setTitle(new FontAwesomeSpan().getIconAndText(
                    getString(R.string.fa_store_alt),
                    String.format("   %s", getString(R.string.stores)))
            );

            MenuItem subscribe = menu.findItem(R.id.incito_menu_subscribe);
            setSubscribeOptionMenu(subscribe);

            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon.setColorFilter(menuColor, PorterDuff.Mode.MULTIPLY);
            }

            // Menu clicks go through onOptionsItemSelected, the same path as options menu clicks.
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        }
    }

    private void setSubscribeOptionMenu(MenuItem subscribe) {
        // The label shows the action the user can take next. It reads the current subscription
        // state of the catalog's dealer and is called again after each toggle to refresh the
        // label.
        int stringRes = App.getInstance().getSubscriptionService().getSubscription(catalog.getDealerId()).isSubscribed()
                ? R.string.unsubscribe : R.string.subscribe;
        subscribe.setTitle(new FontAwesomeSpan().getIconAndText(
                String.format(" %s", getString(R.string.fa_bell)),
                String.format("   %s", getString(stringRes)))
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.incito_menu_search:
                // Search opens only after the parser thread has ended and the page has reported
                // initDone, so the offers map handed to the shared ViewModel is complete. An
                // earlier press does nothing.
                if (parser != null && !parser.isAlive() && allRendered) {
                    incitoViewModel.setOffers(offers);
                    navigateSafe(IncitoFragmentDirections.actionIncitoFragmentToIncitoSearchDialog(), R.id.incitoFragment);
                }
                break;

            case R.id.incito_menu_offer:
                IncitoFragmentDirections.ActionIncitoFragmentToOffersFragment offers = IncitoFragmentDirections.actionIncitoFragmentToOffersFragment();
                offers.setCatalog(catalog);
                navigateSafe(offers, R.id.incitoFragment);
                break;

            case R.id.incito_menu_share:

                String sharingSubject = getString(R.string.catalog_from, dealerName);
                // The shared link is built from the publication id with the "incito" type.
                String url = LocaleUtils.getPublicationShareUrl("incito", catalog.getId());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharingSubject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);

                // The chooser lets the user pick an app every time instead of using a saved
                // default.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));

                break;

            case R.id.incito_menu_store:
                IncitoFragmentDirections.ActionIncitoFragmentToStoreListFragment stores = IncitoFragmentDirections.actionIncitoFragmentToStoreListFragment();
                stores.setCatalogId(catalog.getId());
                navigateSafe(stores, R.id.incitoFragment);
                break;

            case R.id.incito_menu_subscribe:
                SubscriptionHelper subscriptionHelper = new SubscriptionHelper(this, catalog);
                subscriptionHelper.toggle();
                // Refreshes the title from the subscription state after the toggle.
                setSubscribeOptionMenu(item);
                break;

            default:
                break;
        }
        // Every case falls through to the parent's result for this item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, for example when returning from the
        // back stack, so the same WebView and its rendered document are reused and only the
        // binding is rebuilt.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.incito_layout, container, false);
        }
        binding = IncitoLayoutBinding.bind(fragmentView);
        // Retry clears both flags so initWebView loads the renderer page again and onPageFinished
        // can run init again. incitoData is kept, so no new query is needed.
        binding.errorLayout.unknownRetry.setOnClickListener(v -> {
            binding.errorLayout.getRoot().setVisibility(View.GONE);
            isRendererLoaded = false;
            initCalled = false;
            initWebView();
        });
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so later callbacks can see that the view is gone. onRenderProcessGone and the
        // initDone runnable check it.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        incitoWebView = view.findViewById(R.id.incito_webview);
        initWebView();
    }

    /**
     * Called from onViewCreated and from the retry button. The WebView may be a fresh one created
     * in onRenderProcessGone.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "ClickableViewAccessibility"})
    private void initWebView() {
        // set up incito webview
        WebSettings settings = incitoWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        // A fixed text zoom keeps the system font size setting from changing the renderer's
        // layout.
        settings.setTextZoom(100);
        // Exposes this fragment's @JavascriptInterface methods (viewClicked, progress and
        // initDone) to the page as androidJSInterface. These run on the WebView's JavaScript
        // bridge thread, not on the UI thread.
        incitoWebView.addJavascriptInterface(this, "androidJSInterface");

        incitoWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Sends page console output to the log. Returning true marks the message as
                // handled.
                SgnLog.d(TAG,
                        String.format(Locale.ENGLISH, "Webview console message\n%s -- From line %d of %s",
                                cm.message(),
                                cm.lineNumber(),
                                cm.sourceId()));
                return true;
            }
        });

        // onTouch always returns false, so the WebView still scrolls and clicks normally while the
        // touch point is recorded.
        incitoWebView.setOnTouchListener(this);
        incitoWebView.setLongClickable(true);
        incitoWebView.setOnLongClickListener(this);

        incitoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                SgnLog.d(TAG, "onReceivedError received " + failingUrl + " -> " + errorCode + ": " + description);
                checkFailingUrl(failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                SgnLog.d(TAG, "onReceivedError received " + req.getUrl().toString() + " -> " + rerr.getDescription());
                checkFailingUrl(req.getUrl().toString());
            }

            // fall back to the bundled renderer when the remote one fails
            private void checkFailingUrl(String failingUrl) {
                // Only a failure of the remote renderer page itself triggers the fallback. Failing
                // subresources are ignored, and a failure of the bundled page does not start
                // another load.
                if (failingUrl.equals(remoteHtmlRenderer)) {
                    SgnLog.d(TAG, "load local renderer......");
                    incitoWebView.loadUrl(localHtmlRenderer);
                }
            }

            /**
             * Called when the remote or local renderer page has finished loading.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                SgnLog.v(TAG, "onPageFinished= " + url);

                // Only the two renderer pages count as the renderer being loaded. Any other page
                // finishing is ignored.
                if (url.equals(remoteHtmlRenderer) || url.equals(localHtmlRenderer)) {
                    boolean doJSInit = false;
                    // The renderer page and the query response can arrive in either order, so each
                    // side records its own half under this lock and only the side that finds both
                    // halves present runs init. The same check appears in
                    // IncitoQueryCallback.onResponse.
                    synchronized (lockInitCall) {
                        isRendererLoaded = true;
                        if (incitoData != null && !initCalled) {
                            doJSInit = true;
                        }
                        initCalled = doJSInit;
                    }
                    if (doJSInit) {
                        SgnLog.v(TAG, "webview: calling javascript:init().....");
                        // The document is inserted into the script as a JavaScript literal, so the
                        // page receives it as a parsed object. For example, a document {"id":"x"}
                        // becomes javascript:init({"id":"x"}).
                        incitoWebView.evaluateJavascript("javascript:init(" + incitoData + ")", jsInitCallback);
                    }
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // If the render process is gone the webview is replaced and the error layout is shown, in order to not crash the whole app
                if (binding != null) {
                    ViewGroup parent = binding.incitoContainer;
                    parent.removeView(incitoWebView);
                    incitoWebView.destroy();
                    incitoWebView = null;
                    incitoWebView = new WebView(getContext());
                    // The new WebView goes in at index 0 of the container. It gets its settings
                    // and clients only when the user presses retry, which calls initWebView.
                    parent.addView(incitoWebView, 0);
                    binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // When the view is recreated from the cached layout, the page is already loaded, so only
        // the clients are reinstalled and nothing is reloaded.
        if (!isRendererLoaded) {
            SgnLog.v(TAG, "load remote renderer......");
            incitoWebView.loadUrl(LOAD_LOCAL_RENDERER ? localHtmlRenderer : remoteHtmlRenderer);
        }
    }

    /**
     * Runs once init returns. At offset 0 the loader hides at once. With a saved offset, the
     * loader stays until initDone has scrolled back, so the user does not see the document jump.
     */
    private ValueCallback<String> jsInitCallback = result -> {
        if (y_offset == 0 && binding.incitoLoaderFrame.getVisibility() != View.GONE) {
            binding.incitoLoaderFrame.setVisibility(View.GONE);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Divides by density to get CSS pixels. For example, at density 3 a touch at (300,
            // 600) is stored as (100, 200).
            lastTouchDownXY[0] = event.getX() / density;
            lastTouchDownXY[1] = event.getY() / density;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        float x = lastTouchDownXY[0];
        float y = lastTouchDownXY[1];
        // Asks the page for the ids of the elements under the last touch-down point. The result
        // comes back as a JSON array string, and ids are checked in that order against the offers
        // map.
        incitoWebView.evaluateJavascript(String.format(Locale.US, "javascript:getElementIdsAtPoint(%f,%f)", x, y), jsReturnValue -> {
            if (jsReturnValue == null) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(jsReturnValue);
                // Only the first id that matches a parsed offer is used, because the loop breaks
                // after handling it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    IncitoOffer offer = offers.get(jsonArray.getString(i));
                    if (offer != null) {
                        saveFeatureLabels(offer.featureLabels());
                        // Offers with a NorveRa id are fetched in full before the add event is
                        // posted. Other offers become a free-text shopping list item built from
                        // the title, with the dealer name in the comment.
                        if (offer.norveraId() != null) {
                            // The full offer is loaded through the SDK request queue. The add
                            // event is posted only when the request returns a model, so a failed
                            // request adds nothing.
                            OfferRequest request = new OfferRequest(offer.norveraId(), new LoaderRequest.Listener<Offer>() {
                                @Override
                                public void onRequestComplete(Offer model, List<NorveRaError> errors) {
                                    if (model != null) {
                                        AddOfferEvent event = new AddOfferEvent(model);
                                        SgnBus.getInstance().post(event);
                                    }
                                }

                                @Override
                                public void onRequestIntermediate(Offer model, List<NorveRaError> errors) {
                                    // Nothing
                                }
                            });
                            NorveRa.getInstance().add(request);
                        } else {
                            ShoppinglistItem item = new ShoppinglistItem();
                            item.setDescription(offer.title());
                            // For example, dealer "Shop" and description "2 for 1" give the
                            // comment "[Shop] 2 for 1".
                            item.setComment(String.format(Locale.US, "[%s] %s", dealerName, offer.description()));

                            AddOfferEvent event = new AddOfferEvent(item);
                            SgnBus.getInstance().post(event);
                        }

                        break;
                    }
                }

            } catch (JSONException ignored) {
                // Too bad, no offer was added
            }
        });

        return true;
    }

    private Orientation getCurrentOrientation() {
        // Vertical unless there is a context and the display is landscape.
        Orientation ret = Orientation.ORIENTATION_VERTICAL;

        if (getContext() != null && DisplayUtils.isLandscape(getContext())) {
            ret = Orientation.ORIENTATION_HORIZONTAL;
        }

        return ret;
    }

    private float getPixelRatio() {
        // Defaults to 1.0 without a context. Otherwise this is the default display's density, the
        // same value as onCreate reads into density.
        float ret = 1.0f;

        if (getContext() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            ret = metrics.density;
        }

        return ret;
    }

    private int getScreenWidth() {
        // 300 dp is used when there is no context. Otherwise the value is the configuration's
        // current width in dp.
        int w = 300;
        if (getContext() != null) {
            w = getContext().getResources().getConfiguration().screenWidthDp;
        }
        return w;
    }

    private List<IncitoFeatureLabelInput> getFeatureLabels() {
        // Turns the saved label history into weights. Each distinct label gets its share of all
        // saved entries: ["a","a","b"] gives a=2/3 and b=1/3. The method returns null when nothing
        // is saved, and an empty list when the saved list is empty.
        List<IncitoFeatureLabelInput> labels = null;
        // get saved feature labels from the settings
        List<String> oldLabels = App.getInstance().getSettings().getFeatureLabels();

        if (oldLabels != null) {
            Map<String,Double> fls = new HashMap<>();
            for (String fl : oldLabels) {
                Double d = fls.get(fl);
                // Counts are kept as Double so the later division is done in floating point.
                d = (d != null) ? d + 1 : 1;
                fls.put(fl, d);
            }
            int len = oldLabels.size();
            labels = new ArrayList<>(fls.entrySet().size());
            for (Map.Entry<String,Double> entry : fls.entrySet()) {
                IncitoFeatureLabelInput input = IncitoFeatureLabelInput.builder().key(entry.getKey()).value(entry.getValue() / len).build();
                labels.add(input);
            }

        }

        return labels;
    }

    private void saveFeatureLabels(List<String> newLabels) {
        // Null or empty lists are ignored. Repeats are appended, so labels seen more often weigh
        // more in later weight calculations.
        if (newLabels != null && !newLabels.isEmpty()) {
            featureLabels.addAll(newLabels);
        }
    }

    @JavascriptInterface
    public void viewClicked(final String[] viewId) {
        if (viewId == null) {
            return;
        }

        for (String id : viewId) {
            IncitoOffer offer = offers.get(id);
            if (offer != null) {
                saveFeatureLabels(offer.featureLabels());
                IncitoOfferDetailDialog offerDetailDialog = IncitoOfferDetailDialog.newInstance(offer, dealerName);
                offerDetailDialog.show(getChildFragmentManager(), IncitoOfferDetailDialog.TAG);
                break;
            }
        }
    }

    @JavascriptInterface
    public void progress(float progress, float scroll) {
        // progress runs from 0 to 1 and is shown as a whole percent: 0.425 becomes 43. From API 24
        // (N) the bar animates to the new value.
        int p = Math.round(progress * 100);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.incitoProgress.setProgress(p);
        } else {
            binding.incitoProgress.setProgress(p, true);
        }
        // store the scrollY for storing to db later
        y_offset = Math.round(scroll * density);
    }

    @JavascriptInterface
    public void initDone() {
        SgnLog.v(TAG, "init done: incito fully rendered");
        allRendered = true;
        SgnEventFactory.incitoPublicationOpened(catalog.getId(), !catalog.isOnlyIncito()).track();
        // The scroll back happens only while the loader is still showing, which is the first load
        // with a non-zero offset. It is posted to the UI thread because this method runs on the
        // bridge thread.
        if (getActivity() != null && binding.incitoLoaderFrame.getVisibility() != View.GONE) {
            getActivity().runOnUiThread(() -> {
                // go to last position on initial loading
                incitoWebView.scrollTo(0, y_offset);
                // Checked again inside the runnable because the view may be destroyed before it
                // runs.
                if (binding != null) {
                    binding.incitoLoaderFrame.setVisibility(View.GONE);
                }

            });
        }
    }

    /**
     * Receives the query result on a background thread. It posts the WebView and flag work to the
     * UI thread and starts the offer parser directly.
     */
    private class IncitoQueryCallback extends ApolloCall.Callback<IncitoViewerQuery.Data> {

        @Override
        public void onResponse(Response<IncitoViewerQuery.Data> response) {
            IncitoViewerQuery.Data data = response.data();

            if (data == null) {
                SgnLog.e(TAG, "apollo callback: data is null");
                return;
            }
            final Activity activity = getActivity();
            final IncitoViewerQuery.AsIncitoPublication node = (IncitoViewerQuery.AsIncitoPublication) data.incitoNode();
            // A null activity means the fragment is detached, so the response is dropped without
            // rendering or parsing.
            if (node == null || activity == null) {
                SgnLog.w(TAG, "apollo callback: incito node null");
                return;
            }
            final String incitoNodeDocument = node.document();
            // An empty document shows a toast. It starts neither init nor the parser, and the
            // loader stays visible.
            if (incitoNodeDocument == null || incitoNodeDocument.isEmpty()) {
                SgnLog.w(TAG, "apollo callback: document null or empty");
                activity.runOnUiThread(() -> Toast.makeText(getActivity(), R.string.error_please_try_later, Toast.LENGTH_SHORT).show());
                return;
            }
            SgnLog.v(TAG, "apollo callback: incito data arrived");
            activity.runOnUiThread(() -> {
                // Skipped when the fragment is no longer added or the WebView has been cleared
                // between the response and this runnable.
                if (isAdded() && incitoWebView != null) {
                    boolean doJSInit = false;
                    synchronized (lockInitCall) {
                        incitoData = incitoNodeDocument;
                        if (isRendererLoaded && !initCalled) {
                            doJSInit = true;
                        }
                        initCalled = doJSInit;
                    }
                    if (doJSInit) {
                        SgnLog.v(TAG, "apollo callback: calling javascript:init().....");
                        incitoWebView.evaluateJavascript("javascript:init(" + incitoData + ")", jsInitCallback);
                    }
                }
            });
            // The parser fills the offers map on a background thread while rendering goes on. Search,
            // long press and view clicks look offers up in this map, so they find nothing until
            // parsing has reached those entries.
            Thread thread = new Thread(new IncitoJsonParser(incitoNodeDocument, offers));
            // The thread is started before it is stored in parser, so search checks can see a live
            // parser until it finishes.
            thread.start();
            parser = thread;
        }

        @Override
        public void onFailure(ApolloException e) {
            // Failure only shows a toast. The error layout with its retry button is not made
            // visible here.
            SgnLog.e(TAG, "incito query failed");
            e.printStackTrace();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), R.string.error_please_try_later, Toast.LENGTH_SHORT).show());
            }
        }
    }
}
