/*
 * Hosts a paged catalog viewer: it embeds a child PagedPublicationFragment, puts a page counter,
 * an availability notice, a progress bar and floating buttons over it, and keeps them in step with
 * the spread being shown. Loading goes through OutroConfig, which wraps the load callback so that
 * colours, progress and the availability flag are applied once pages arrive, and which adds a
 * final outro spread whose actions come back through PublicationActionListener. Page events from
 * the verso fragment and its view pager both end in updateUI, which also saves the reached page on
 * the app executor. Hotspot taps open a chooser dialog whose result returns through
 * onActivityResult and is handled by HotspotChooserRunner. Listeners are attached in setup and
 * onResume, removed in onPause, and briefly removed during a configuration change.
 */
package com.norvera.android.norvera.pagedpublication;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Hotspot;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublication;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationConfiguration;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationFragment;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationHotspotCollection;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationPage;
import com.norvera.android.sdk.pagedpublicationkit.PublicationException;
import com.norvera.android.sdk.pagedpublicationkit.impl.SpreadPropertyImpl;
import com.norvera.android.sdk.pagedpublicationkit.impl.apiv2.CatalogConfiguration;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SgnBranding;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.database.catalog.CatalogPageSaver;
import com.norvera.android.norvera.databinding.PublicationFragmentBinding;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.fragment.UnknownErrorFragment;
import com.norvera.android.norvera.fragment.dialog.HotspotChooserDialog;
import com.norvera.android.norvera.fragment.helper.OnBackPressed;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.norvera.utils.NavigationHelper;
import com.norvera.android.norvera.utils.SubscriptionHelper;
import com.norvera.android.utils.CompatUtils;
import com.norvera.android.utils.DeviceUtils;
import com.norvera.android.utils.TextUtils;
import com.norvera.android.verso.VersoFragment;
import com.norvera.android.verso.VersoSpreadProperty;
import com.norvera.android.viewpager.CenteredViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class PublicationFragment extends HelperFragment implements OnBackPressed {

    public static final String TAG = PublicationFragment.class.getSimpleName();

    /**
     * Tag used to find an existing child publication fragment again after recreation, so
     * setupPublicationFragment reuses it instead of adding a second one.
     */
    private static final String PAGED_PUBLICATION_FRAGMENT_TAG = TAG + ".publication";

    /**
     * Both page listeners are kept in fields so the same instances can be removed in onPause and
     * onConfigurationChanged and added back later.
     */
    private VersoOnPageChangeListener mVersoPageChangeListener = new VersoOnPageChangeListener();
    private ViewPagerOnPageChangeListener mViewPagerPageChangeListener = new ViewPagerOnPageChangeListener();

    private PagedPublicationFragment mPublicationFragment;
    private PublicationActionListener mOutroListener;
    private PublicationFragmentBinding publicationFragmentBinding;

    private CatalogConfiguration mConfig;
    private CatalogOutroView mCatalogOutroView;

    private boolean mShowAvailabilityWarning;
    /**
     * Written on every scroll callback with the latest scrolled position; starts at -1 before any
     * scroll.
     */
    private int current_position = -1;
    /**
     * Starts as {0} so mPages[0] is a valid index before any page event; onCreate replaces it with
     * the page from the navigation arguments.
     */
    private int[] mPages = {0};

    private Catalog catalog;
    private String catalogId;
    private CatalogPageSaver mCatalogStateSaver;

    /**
     * A tap opens the hotspot chooser with ACTION_OFFER_DETAILS as its request code, so the choice
     * returns through onActivityResult and opens the offer details; the dialog is only shown while
     * the fragment is attached.
     */
    private PagedPublicationFragment.OnHotspotTapListener mHotspotTapListener = hotspots -> {
        HotspotChooserDialog dialog = HotspotChooserDialog.newInstance(hotspots);
        //noinspection deprecation
        dialog.setTargetFragment(PublicationFragment.this, HotspotChooserRunner.ACTION_OFFER_DETAILS);
        if (isAdded()) {
            dialog.show(getParentFragmentManager(), HotspotChooserDialog.TAG);
        }
    };

    /**
     * A long tap uses the same chooser but with ACTION_ADD_OFFER, so the chosen hotspot is posted
     * as an AddOfferEvent instead of being opened.
     */
    private PagedPublicationFragment.OnHotspotLongTapListener mHotspotLongTapListener = hotspots -> {
        HotspotChooserDialog dialog = HotspotChooserDialog.newInstance(hotspots);
        //noinspection deprecation
        dialog.setTargetFragment(PublicationFragment.this, HotspotChooserRunner.ACTION_ADD_OFFER);
        if (isAdded()) {
            dialog.show(getParentFragmentManager(), HotspotChooserDialog.TAG);
        }
    };

    /**
     * Receives the actions of the outro page and the overlay, and the overlay's reveal state
     * changes, and forwards them to the child publication or to this fragment's navigation
     * helpers.
     */
    class PublicationActionListener implements OnCatalogAction, PublicationOverlay.OnRevealStateChangedListener {

        @Override
        public void onStateChanged(int state) {
            // Only STATE_EXPAND and STATE_COLLAPSED are forwarded to the publication; every other
            // state is ignored.
            switch (state) {
                // When the overlay expands over the publication, the child is told its publication
                // has disappeared; collapsing tells it the publication appeared again.
                case STATE_EXPAND: {
                    mPublicationFragment.onPublicationDisappeared();
                    break;
                }
                case STATE_COLLAPSED: {
                    mPublicationFragment.onPublicationAppeared();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onPage(int page) {
            //noinspection ConstantConditions
            if (mPublicationFragment.isCurrentSpreadScaled()) {
                mPublicationFragment.resetCurrentSpreadScale(false);
            }
            mPublicationFragment.setPage(page);
        }

        @Override
        public void onRewind() {
            // Rewinding always goes back to page index 0.
            mPublicationFragment.setPage(0);
        }

        @Override
        public void onOffers() {
            PublicationFragment.this.offers();
        }

        @Override
        public void onShare() {
            PublicationFragment.this.share();
        }

        @Override
        public void onStore() {
            PublicationFragment.this.getStore();
        }

        @Override
        public void onSubscribe() {
            PublicationFragment.this.subscribe();
        }

        @Override
        public void onClose() {
            // Closing is delegated to the activity's back handling, which calls onBackPressed here
            // first and so also collapses the overlay or resets zoom when needed.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Listens on the raw verso view pager; a selected position is a spread position and is turned
     * into its pages by updateUI(int).
     */
    private class ViewPagerOnPageChangeListener implements CenteredViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only records the position of the latest scroll callback.
            if (current_position != position) {
                current_position = position;
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateUI(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Listens on the publication fragment itself, which already supplies the page indexes of each
     * spread.
     */
    private class VersoOnPageChangeListener implements VersoFragment.OnPageChangeListener {

        @Override
        public void onPagesScrolled(int spreadPosition, int[] pagePositions, int previousSpreadPosition, int[] previousPagePositions) {
            // Any scroll clears the availability flag, so the notice set when pages load stays
            // only until the user first moves and is then faded out by updateUI.
            mShowAvailabilityWarning = false;
            updateUI(spreadPosition, pagePositions);
        }

        @Override
        public void onPagesChanged(int position, int[] pages, int previousPosition, int[] previousPages) {
            updateUI(position, pages);
        }

        @Override
        public void onVisiblePageIndexesChanged(int[] visiblePages, int[] oldVisiblePages, int[] allPages) {
        }
    }

    private void updateUI(int spreadPosition) {
        // Looks up the pages of the spread in the configuration, e.g. a two-page spread yields
        // something like {3, 4}, and continues with the two-argument form.
        updateUI(spreadPosition, mConfig.getPagesFromSpreadPosition(spreadPosition));
    }

    /**
     * Shared by both page listeners; it updates the counter and notice, saves the page and moves
     * the progress bar, all keyed on the first page of the spread.
     */
    private void updateUI(int spreadPosition, int[] pages) {
        // Page events can arrive after the view is destroyed, when the binding is null, or while
        // detached; both cases skip the update.
        if (!isAdded() || publicationFragmentBinding == null) {
            return;
        }
        mPages = pages;
        // With a spread count of 7, spreads 0 to 5 show the counter and floating button, while
        // spread 6, the outro, hides them.
        if (spreadPosition < mConfig.getSpreadCount() - 1) { // outro is last spread.
            // Pages are joined with a dash, so a spread {2, 3} without an intro reads "3-4"; the
            // total is the configuration's page count minus one.
            String number = TextUtils.join("-", toHumanReadablePages(mPages));
            String total = String.valueOf(mConfig.getPageCount() - 1);
            publicationFragmentBinding.pageCountText.setText(getString(R.string.publication_page_total, number, total));
            publicationFragmentBinding.pageCountContainer.setVisibility(View.VISIBLE);
            publicationFragmentBinding.pageCountContainer.fadeIn();
            publicationFragmentBinding.overlay.slideInFab();
            if (mShowAvailabilityWarning) {
                publicationFragmentBinding.availabilityContainer.setVisibility(View.VISIBLE);
                publicationFragmentBinding.availabilityContainer.fadeIn();
            } else {
                publicationFragmentBinding.availabilityContainer.fadeOut();
            }
        } else {
            publicationFragmentBinding.pageCountContainer.setVisibility(View.INVISIBLE);
            publicationFragmentBinding.availabilityContainer.setVisibility(View.INVISIBLE);
            publicationFragmentBinding.overlay.slideOutFab();
        }

        // The first page of the spread stands for the whole spread when saving and computing
        // progress.
        int pageNumber = mPages[0];
        saveCatalogPage(mConfig.getCatalog(), pageNumber);

        setProgress(pageNumber);
    }

    /**
     * This internal function should be used when showing page information to the user, e.g. in UI elements.
     */
    private int[] toHumanReadablePages(int[] ints) {
        // Works on a copy so the array kept in mPages is not shifted.
        final int[] copy = Arrays.copyOf(ints, ints.length);
        // no intro, so we have to add 1, because VersoFragment starts from 0, while humans start from 1
        if (!mConfig.hasIntro()) {
            for (int i = 0; i < copy.length; i++) {
                copy[i] = copy[i] + 1;
            }
        }
        return copy;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed dialog results are ignored.
        final boolean isOk = resultCode == Activity.RESULT_OK;
        if (isOk) {
            // Without extras there is no chosen hotspot to handle.
            if (data.getExtras() == null) {
                return;
            }
            // The request code is the action constant given to the dialog as its target request
            // code, so it selects what the runner does with the hotspot.
            Hotspot h = data.getExtras().getParcelable("hotspots");
            // handle the chosen hotspot shortly after this callback has returned
            new Handler().postDelayed(new HotspotChooserRunner(h, requestCode), 100);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Each value is read from the navigation arguments; the catalog object takes priority
            // over the id when both are set, and the id logged falls back to a fixed marker when
            // neither is given.
            mPages = new int[]{PublicationFragmentArgs.fromBundle(getArguments()).getPage()};
            catalog = PublicationFragmentArgs.fromBundle(getArguments()).getCatalog();
            catalogId = PublicationFragmentArgs.fromBundle(getArguments()).getCatalogId();
            String id = "id_not_available";
            if (catalog != null) {
                id = catalog.getId();
            } else if (catalogId != null) {
                id = catalogId;
            }
            FirebaseCrashlytics.getInstance().log("publication opened, id=" + id);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field and cleared in onDestroyView; every later use must expect
        // it to be null after that.
        View v = inflater.inflate(R.layout.publication_fragment, container, false);
        publicationFragmentBinding = PublicationFragmentBinding.bind(v);

        // Tablets get normal-size floating buttons, other devices mini ones.
        boolean isTablet = DeviceUtils.isTablet(requireContext());

        mOutroListener = new PublicationActionListener();

        // Floating Action Buttons config.
        publicationFragmentBinding.floatingActionButton.setSize(isTablet ? FloatingActionButton.SIZE_NORMAL : FloatingActionButton.SIZE_MINI);
        // Before toggling, the overlay is moved to the publication's current position so it opens
        // on the spread being viewed.
        publicationFragmentBinding.floatingActionButton.setOnClickListener(view -> {
            publicationFragmentBinding.overlay.setCurrentItem(mPublicationFragment.getPosition());
            publicationFragmentBinding.overlay.toggle();
        });

        publicationFragmentBinding.incitoFloatingActionButton.setSize(isTablet ? FloatingActionButton.SIZE_NORMAL : FloatingActionButton.SIZE_MINI);

        publicationFragmentBinding.overlay.setButton(publicationFragmentBinding.fabsLayout);
        // The overlay button and the page counter start hidden; the counter appears on the first
        // updateUI for a non-outro spread.
        publicationFragmentBinding.overlay.hideButton();
        publicationFragmentBinding.overlay.addOnRevealStateChangedListener(mOutroListener);
        publicationFragmentBinding.pageCountContainer.setVisibility(View.INVISIBLE);

        publicationFragmentBinding.availabilityContainer.setVisibility(View.INVISIBLE);
        // A minimum alpha of 0 lets the availability notice fade out completely, and it stays
        // displayed for up to ten minutes once faded in.
        publicationFragmentBinding.availabilityContainer.setMinAlpha(0);
        publicationFragmentBinding.availabilityContainer.setDisplayDuration((int) TimeUnit.MINUTES.toMillis(10));
        return v;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so callbacks arriving after this point see a null
        // binding and skip their view work.
        publicationFragmentBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = new Bundle();
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            args.putAll(savedInstanceState);
        }

        // Setup runs in onViewCreated so the binding used by it already exists.
        setupPublicationFragment();
    }

    private void setupPublicationFragment() {
        // After recreation the child manager still holds the earlier publication fragment, found
        // by its tag; its configuration is then read back instead of building a new one.
        mPublicationFragment = (PagedPublicationFragment) getChildFragmentManager().findFragmentByTag(PAGED_PUBLICATION_FRAGMENT_TAG);
        if (mPublicationFragment == null) {
            // A full catalog object is preferred; otherwise the configuration is built from the id
            // alone and the catalog is loaded later; without either the fragment cannot work and
            // throws.
            if (catalog != null) {
                mConfig = new OutroConfig(catalog);
                mPublicationFragment = PagedPublicationFragment.newInstance(mConfig, mPages[0]);
            } else if (catalogId != null) {
                mConfig = new OutroConfig(catalogId);
                mPublicationFragment = PagedPublicationFragment.newInstance(mConfig, mPages[0]);
            } else {
                throw new IllegalArgumentException("No catalog or catalog.id provided in Fragment.getArguments(). See PublicationFragment.newInstance() for instantiation.");
            }
            mPublicationFragment.enableBounceDecore();
            // Brand colours are applied by the child only when night mode is off.
            mPublicationFragment.setSetBrandColors(!MaterialUtils.isNightModeOn());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.publication_container, mPublicationFragment, PAGED_PUBLICATION_FRAGMENT_TAG);
            transaction.commit();
        } else {
            // The stored configuration is an OutroConfig from the first creation, so the cast
            // holds as long as setup is the only place that creates the child.
            mConfig = (CatalogConfiguration) mPublicationFragment.getPublicationConfiguration();
        }

        publicationFragmentBinding.overlay.setConfiguration(mConfig);

        // When only an id was given the catalog may still be null here; ensureColors then returns
        // early and runs again from onPagesLoaded.
        ensureColors(mConfig.getCatalog());

        mPublicationFragment.setOnHotspotLongTapListener(mHotspotLongTapListener);
        mPublicationFragment.setOnHotspotTapListener(mHotspotTapListener);
        mPublicationFragment.addOnPageChangeListener(mVersoPageChangeListener);
        // The verso view pager may not exist yet, so this listener is only added when it does.
        if (mPublicationFragment.getVersoViewPager() != null) {
            mPublicationFragment.getVersoViewPager().addOnPageChangeListener(mViewPagerPageChangeListener);
        }
    }

    private boolean hasCatalog() {
        // mConfig is set together with mPublicationFragment in setup, so the first check keeps
        // mConfig from being read before setup.
        return mPublicationFragment != null && mConfig.getCatalog() != null;
    }

    @Override
    protected void setStatusBarColorWithBrandColors(Branding branding) {
        // In night mode the status bar keeps its default colour instead of the brand colour.
        if (!MaterialUtils.isNightModeOn()) {
            super.setStatusBarColorWithBrandColors(branding);
        }
    }

    /**
     * Applies either the catalog's brand colours or, in night mode, the app's own colours to the
     * overlay views, and shows the Incito button when the catalog has that format.
     */
    private void ensureColors(Catalog catalog) {
        if (catalog == null) {
            return;
        }
        // Called from load callbacks that can arrive after the view is gone, so the binding is
        // checked first.
        if (publicationFragmentBinding != null) {
            setStatusBarColorWithBrandColors(catalog.getBranding());
            boolean darkMode = MaterialUtils.isNightModeOn();
            // The fill colour is the app branding in night mode and the catalog branding
            // otherwise; the button foreground is the app primary colour in night mode or a colour
            // derived from the fill.
            MaterialColor materialColor = darkMode ? new SgnBranding() : catalog.getBranding().getMaterialColor();
            MaterialColor materialColorFG = darkMode ? new MaterialColorImpl(getResources().getColor(R.color.primary)) : MaterialUtils.getForegroundColor(materialColor);
            // Shade 700 of the fill tints the counter and notice backgrounds by multiplying, and
            // its primary text colour is used for their labels.
            MaterialColor color = materialColor.getColor(Shade.Shade700);
            publicationFragmentBinding.pageCountContainer.getBackground().setColorFilter(color.getValue(), PorterDuff.Mode.MULTIPLY);
            publicationFragmentBinding.pageCountText.setTextColor(color.getPrimaryText());
            publicationFragmentBinding.availabilityContainer.getBackground().setColorFilter(color.getValue(), PorterDuff.Mode.MULTIPLY);
            publicationFragmentBinding.availabilityText.setTextColor(color.getPrimaryText());
            // Progressbar
            publicationFragmentBinding.progress.getProgressDrawable().setColorFilter(darkMode ? getResources().getColor(R.color.progress_bar_color) : materialColor.getPrimaryText(), PorterDuff.Mode.SRC_IN);
            publicationFragmentBinding.progress.setBackgroundColor(darkMode ? getResources().getColor(R.color.windowBackground) : materialColor.getValue());

            // Floating Action Buttons
            setFloatingActionButtonColors(publicationFragmentBinding.floatingActionButton, materialColorFG);
            setFloatingActionButtonColors(publicationFragmentBinding.incitoFloatingActionButton, materialColorFG);

            // The Incito button is only wired and shown when the catalog offers an Incito version
            // and the app supports it; its start page is the page saved for the Incito id.
            if (catalog.getPublicationTypes().contains(Catalog.PublicationType.INCITO)) {
                if (App.isIncitoSupported()) {
                    PublicationFragmentDirections.ActionPublicationFragmentToIncitoFragment directions = PublicationFragmentDirections.actionPublicationFragmentToIncitoFragment();
                    directions.setCatalog(catalog);
                    directions.setPage(EtaDb.getInstance().getCatalogPage(catalog.getIncitoId()));

                    publicationFragmentBinding.incitoFloatingActionButton.setOnClickListener(NavigationHelper.createNavigateOnClickListener(directions));
                    publicationFragmentBinding.incitoFloatingActionButton.show();
                }
            }
        }
    }

    private void setFloatingActionButtonColors(FloatingActionButton button, MaterialColor materialColorFG) {
        // A pressed button takes the foreground's primary text colour; the second state entry
        // gives the foreground colour itself.
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{0, android.R.attr.state_enabled}
                }, new int[]{
                materialColorFG.getPrimaryText(),
                materialColorFG.getValue()
        }
        );
        button.setBackgroundTintList(csl);
    }

    private void setProgress(int currentPage) {
        // The page is divided by the page count minus two and scaled to a percentage, e.g. page 5
        // of a configuration with 12 pages gives (int)(5 / 10f * 100) = 50.
        int progress = (int) (((float) currentPage / (mConfig.getPageCount() - 2)) * 100);
        if (publicationFragmentBinding != null) {
            // The animated setProgress overload only exists from API 24, so older devices set the
            // value without animation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //API level 24
                publicationFragmentBinding.progress.setProgress(progress);
            } else {
                publicationFragmentBinding.progress.setProgress(progress, true);
            }
        }
    }

    private void saveCatalogPage(Catalog catalog, int currentPage) {
        // Cancelling the previous saver before starting a new one means that, when pages change
        // quickly, only the latest page is left pending.
        if (mCatalogStateSaver != null) {
            mCatalogStateSaver.cancel();
        }
        // The saver gets the catalog id, its run-till value and the page, and runs on the app's
        // shared executor.
        mCatalogStateSaver = new CatalogPageSaver(catalog.getId(), catalog.getRunTill(), currentPage);
        App.getInstance().getExecutor().execute(mCatalogStateSaver);
    }

    @Override
    public boolean onBackPressed() {
        // An expanded overlay is collapsed first; only with the overlay closed does a second press
        // reach the zoom reset.
        if (publicationFragmentBinding != null && publicationFragmentBinding.overlay.isExpanded()) {
            publicationFragmentBinding.overlay.collapse();
            return true;
        }
        // we need to reset the scale if we have a tap zoomed view and the user press back
        //noinspection ConstantConditions
        if (mPublicationFragment.isCurrentSpreadScaled()) {
            mPublicationFragment.resetCurrentSpreadScale(true);
            return true;
        }
        return false;
    }

    /**
     * Wraps the load callback given to the configuration so this fragment can react to each load
     * stage before or after passing it on unchanged.
     */
    class OnLoadCompleteWrapper implements PagedPublicationConfiguration.OnLoadComplete {

        PagedPublicationConfiguration.OnLoadComplete callback;

        OnLoadCompleteWrapper(PagedPublicationConfiguration.OnLoadComplete callback) {
            this.callback = callback;
        }

        @Override
        public void onPublicationLoaded(PagedPublication publication) {
            callback.onPublicationLoaded(publication);
        }

        @Override
        public void onPagesLoaded(List<? extends PagedPublicationPage> pages) {
            // Pages are the first point where the catalog is known to be loaded, so colours, the
            // initial progress and the availability flag are set here; the flag is true when the
            // catalog is not available in every store.
            ensureColors(mConfig.getCatalog());
            setProgress(mPages[0]);
            mShowAvailabilityWarning = !mConfig.getCatalog().getIsAvailableInAllStores();
            callback.onPagesLoaded(pages);
        }

        @Override
        public void onHotspotsLoaded(PagedPublicationHotspotCollection hotspots) {
            callback.onHotspotsLoaded(hotspots);
        }

        @Override
        public void onError(List<PublicationException> errors) {
            // The original callback runs first; the error screen then replaces the publication
            // only if nothing was loaded and the fragment is still attached to a manager.
            callback.onError(errors);
            // catalog has not loaded, and fragment is still attached, so show error screen.
            if (!mConfig.hasData() && isAdded()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.publication_container, UnknownErrorFragment.newInstance(), null);
                transaction.commit();
            }
        }
    }

    /**
     * Catalog configuration that always adds an outro spread at the end and routes loading through
     * OnLoadCompleteWrapper.
     */
    class OutroConfig extends CatalogConfiguration {

        OutroConfig(String catalogId) {
            super(catalogId);
        }

        OutroConfig(Catalog catalog) {
            super(catalog);
        }

        @Override
        public void load(PagedPublicationConfiguration.OnLoadComplete callback) {
            // Every load is wrapped, so the fragment's hooks run no matter who starts the load.
            callback = new OnLoadCompleteWrapper(callback);
            super.load(callback);
        }

        @Override
        public VersoSpreadProperty getOutroSpreadProperty(int spreadPosition, int[] pages) {
            return SpreadPropertyImpl.getOutroSpread(getOrientation(), pages);
        }

        @Override
        public View getOutroPageView(ViewGroup container, int pageIndex) {
            // A new outro view is built on each call and kept in a field, so onResume and onPause
            // can attach and detach the action listener on the latest one.
            mCatalogOutroView = new CatalogOutroView(container.getContext());
            mCatalogOutroView.setCatalogAndPage(getCatalog(), pageIndex);
            mCatalogOutroView.setOnCatalogActionListener(mOutroListener);
            return mCatalogOutroView;
        }

        @Override
        public boolean hasOutro() {
            // Always true, which is why updateUI treats the last spread as the outro.
            return true;
        }
    }

    private void share() {
        Catalog catalog = mConfig.getCatalog();
        // The share link is built for the "paged" publication type and the catalog id, and the
        // subject names the brand.
        String url = LocaleUtils.getPublicationShareUrl("paged", catalog.getId());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.catalog_from, catalog.getBranding().getName()));
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // Wrapped in a chooser so the user picks the app to share with each time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
    }

    private void getStore() {
        PublicationFragmentDirections.ActionPublicationFragmentToStoreListFragment directions = PublicationFragmentDirections.actionPublicationFragmentToStoreListFragment();
        // Only the catalog id is passed to the store list.
        directions.setCatalogId(mConfig.getCatalog().getId());
        NavHostFragment.findNavController(this).navigate(directions);
    }

    private void offers() {
        PublicationFragmentDirections.ActionPublicationFragmentToOffersFragment directions = PublicationFragmentDirections.actionPublicationFragmentToOffersFragment();
        directions.setCatalog(mConfig.getCatalog());
        NavHostFragment.findNavController(this).navigate(directions);
    }

    private void subscribe() {
        // Does nothing until the publication and its catalog are set.
        if (hasCatalog()) {
            SubscriptionHelper h = new SubscriptionHelper(this, mConfig.getCatalog());
            h.toggle();
            if (getActivity() != null) {
                // After toggling, the activity-scoped shared view model is flagged so other
                // screens reload their subscriptions.
                new ViewModelProvider(getActivity()).get(SharedViewModel.class).setRefreshSubscriptions(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay button stays hidden while the configuration has no data.
        if (!mConfig.hasData()) {
            publicationFragmentBinding.overlay.hideButton();
        }
        // Listeners removed in onPause are added again here, including the outro view's listener
        // if an outro view exists.
        mPublicationFragment.setOnHotspotLongTapListener(mHotspotLongTapListener);
        mPublicationFragment.setOnHotspotTapListener(mHotspotTapListener);
        mPublicationFragment.addOnPageChangeListener(mVersoPageChangeListener);
        mPublicationFragment.getVersoViewPager().addOnPageChangeListener(mViewPagerPageChangeListener);
        publicationFragmentBinding.overlay.setOnCatalogActionListener(mOutroListener);
        if (mCatalogOutroView != null) {
            mCatalogOutroView.setOnCatalogActionListener(mOutroListener);
        }
        if (mConfig.getCatalog() != null) {
            setStatusBarColorWithBrandColors(mConfig.getCatalog().getBranding());
        }
        // In night mode the loading spinner inside the publication container is tinted with the
        // app's progress colour; any exception from finding or tinting it is swallowed.
        if (MaterialUtils.isNightModeOn()) {
            try {
                ProgressBar progressBar = publicationFragmentBinding.publicationContainer.findViewById(R.id.circulareProgressBar);
                progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress_bar_color), PorterDuff.Mode.MULTIPLY);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        if (mPublicationFragment != null) {
            mPublicationFragment.setOnHotspotLongTapListener(null);
            mPublicationFragment.setOnHotspotTapListener(null);
            mPublicationFragment.removeOnPageChangeListener(mVersoPageChangeListener);
            mPublicationFragment.getVersoViewPager().removeOnPageChangeListener(mViewPagerPageChangeListener);
            if (mCatalogOutroView != null) {
                mCatalogOutroView.setOnCatalogActionListener(null);
            }
        }
        publicationFragmentBinding.overlay.setOnCatalogActionListener(null);
        // Passing null branding hands the status bar back when leaving the screen; in night mode
        // the override skips the call.
        setStatusBarColorWithBrandColors(null);
        super.onPause();
    }

    /**
     * Keeps an expanded overlay expanded across the new layout pass and holds back page events
     * until that pass is done.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Keep an expanded overlay expanded after the new layout pass.
        if (publicationFragmentBinding != null && publicationFragmentBinding.overlay.isExpanded()) {

            // Page listeners are detached until the overlay has been laid out again.
            mPublicationFragment.removeOnPageChangeListener(mVersoPageChangeListener);
            mPublicationFragment.getVersoViewPager().removeOnPageChangeListener(mViewPagerPageChangeListener);

            // The layout listener runs once: it expands the overlay if the new layout collapsed
            // it, adds the page listeners back, then removes itself.
            publicationFragmentBinding.overlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!publicationFragmentBinding.overlay.isExpanded()) {
                        publicationFragmentBinding.overlay.expand();
                    }
                    mPublicationFragment.addOnPageChangeListener(mVersoPageChangeListener);
                    mPublicationFragment.getVersoViewPager().addOnPageChangeListener(mViewPagerPageChangeListener);

                    CompatUtils.removeOnGlobalLayoutListener(publicationFragmentBinding.overlay, this);
                }
            });
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Acts on a hotspot chosen in the chooser dialog; it is posted 100 ms after onActivityResult
     * so the work runs after that callback returns.
     */
    private class HotspotChooserRunner implements Runnable {

        /**
         * The two values serve as request codes for the chooser dialog and as the actions chosen
         * here.
         */
        static final int ACTION_ADD_OFFER = 837;
        static final int ACTION_OFFER_DETAILS = 564;

        private final Hotspot mHotspot;
        private final int mAction;

        HotspotChooserRunner(Hotspot hotspot, int action) {
            mHotspot = hotspot;
            mAction = action;
        }

        @Override
        public void run() {
            switch (mAction) {
                case ACTION_ADD_OFFER: {
                    // Adding an offer is posted on the app's event bus.
                    AddOfferEvent event = new AddOfferEvent(mHotspot);
                    SgnBus.getInstance().post(event);
                    break;
                }
                case ACTION_OFFER_DETAILS: {
                    PublicationFragmentDirections.ActionPublicationFragmentToOfferDetailsFragment directions =
                            PublicationFragmentDirections.actionPublicationFragmentToOfferDetailsFragment();
                    // Opening details navigates by the offer's id; navigateSafe is given this
                    // fragment's destination id, and an IllegalStateException from the navigation
                    // is ignored.
                    directions.setOfferId(mHotspot.getOffer().getId());
                    try {
                        //noinspection ConstantConditions
                        navigateSafe(directions, R.id.publicationFragment);
                    } catch (IllegalStateException ignored) {
                    }
                    break;
                }
            }
        }
    }

    /**
     * Actions offered by the outro page and the overlay; PublicationActionListener implements them
     * on this fragment.
     */
    public interface OnCatalogAction {
        void onPage(int page);

        void onRewind();

        void onOffers();

        void onShare();

        void onStore();

        void onSubscribe();

        void onClose();
    }

    /**
     * Clears the child publication's adapter when the child exists; without a child it does
     * nothing.
     */
    public void clearState() {
        if (mPublicationFragment != null) {
            mPublicationFragment.clearAdapter();
        }
    }
}
