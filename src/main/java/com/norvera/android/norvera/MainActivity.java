/*
 * Hosts the app's main screen: a bottom navigation bar switches between three sections, and each
 * section has its own navigation controller and host fragment. All three hosts stay in the layout,
 * and only their visibility changes. A tab switch updates the current controller, the section
 * visibility, the icons, the tab's remembered status bar colour, the sync interval and the shared
 * view model's active section. It then replays the destination callback so the bar's visibility
 * and screen tracking match the new tab. Bus events set status bar colours, add offers to a
 * shopping list behind a snackbar that offers another list, and reset per-user state; they arrive
 * only between onStart and onStop. Each post-resume checks Play Services, may prompt for a review,
 * routes a pending deep link into the right tab and then clears the intent.
 */
package com.norvera.android.norvera;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.api.Endpoints;
import com.norvera.android.sdk.bus.SessionEvent;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.eventskit.AnonymousEvent;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.sdk.shoppinglists.ListManager;
import com.norvera.android.sdk.shoppinglists.SyncInterval;
import com.norvera.android.sdk.utils.PermissionUtils;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.bus.StatusBarColorEvent;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.MainLayoutBinding;
import com.norvera.android.norvera.deeplink.IntentResolver;
import com.norvera.android.norvera.discovery.DiscoveryFragment;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.fragment.dialog.AddToListDialog;
import com.norvera.android.norvera.fragment.dialog.ReviewDialog;
import com.norvera.android.norvera.fragment.helper.OnBackPressed;
import com.norvera.android.norvera.model.Ern;
import com.norvera.android.norvera.pagedpublication.PublicationFragment;
import com.norvera.android.norvera.search.SearchFragment;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.ModelCache;
import com.norvera.android.utils.WindowUtils;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the destination listener on all three controllers, so one callback handles
 * bottom bar visibility and screen tracking for every tab.
 */
public class MainActivity extends BaseActivity implements NavController.OnDestinationChangedListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    private MainLayoutBinding mainLayoutBinding;

    /**
     * One controller per tab, looked up from the three nav host fragments in onCreate; each keeps
     * its own back stack.
     */
    private NavController navDiscoveryController;
    private NavController navSearchController;
    private NavController navPlanController;
    /**
     * Controller of the visible tab, compared by identity throughout to decide which tab's state
     * to read or write; starts as the discovery controller.
     */
    private NavController currentController;

    /**
     * Last offer snackbar, kept so that a new one can dismiss it before showing.
     */
    private Snackbar mSnackbar;

    /**
     * Status bar colour per tab, plus the id from the StatusBarColorEvent that last set it; a
     * RESET event only takes effect when its id matches the stored id for the visible tab.
     */
    private int discoveryStatusBarColor;
    private int discoveryStatusBarColorFragmentID;
    private int searchStatusBarColor;
    private int searchStatusBarColorFragmentID;
    private int planStatusBarColor;
    private int planStatusBarColorFragmentID;

    /**
     * Set once the Play Services error dialog has been shown; if the check still fails on a later
     * post-resume, the activity gives up and finishes.
     */
    private boolean mUpdatingGooglePlayServices = false;
    /**
     * False when onCreate could not get the app initialised; every later lifecycle method then
     * returns at once, because the binding and controllers were never created.
     */
    private boolean initCorrectly = true;

    /**
     * Destination tracking starts only after the first onPostResume, so the initial screen is not
     * tracked there; firstDiscoveryScreen is built in onCreate and tracked once in onResume
     * instead.
     */
    private boolean startTrackingScreens = false;
    private AnonymousEvent firstDiscoveryScreen = null;

    /**
     * Activity-scoped view model that receives deep-link ids, the active section number and new
     * shopping list items.
     */
    private SharedViewModel sharedViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: on failure a dialog is already showing and the rest of setup is
        // skipped.
        initCorrectly = isAppCorrectlyInitialised();

        if (!initCorrectly) {
            return;
        }

        // All three tabs start with the branding colour until a StatusBarColorEvent changes one of
        // them.
        int statusBarColor = new SgnBranding().getValue();
        discoveryStatusBarColor = statusBarColor;
        searchStatusBarColor = statusBarColor;
        planStatusBarColor = statusBarColor;

        mainLayoutBinding = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(mainLayoutBinding.getRoot());

        /*
        - the nav controllers
         */
        navDiscoveryController = Navigation.findNavController(this, R.id.discovery_host_fragment);
        navDiscoveryController.addOnDestinationChangedListener(this);

        navSearchController = Navigation.findNavController(this, R.id.search_host_fragment);
        navSearchController.addOnDestinationChangedListener(this);

        navPlanController = Navigation.findNavController(this, R.id.plan_host_fragment);
        navPlanController.addOnDestinationChangedListener(this);

        currentController = navDiscoveryController; // set discovery as default

        /*
        - the listeners
         */
        mainLayoutBinding.navigation.setOnNavigationItemSelectedListener(navigationListener);
        mainLayoutBinding.navigation.setOnNavigationItemReselectedListener(navigationReselectListener);

        // The initial state mirrors what navigationListener does for the discovery tab. The other
        // sections are INVISIBLE rather than removed, so their hosts keep their back stacks.
        setDiscoveryIcon(true);
        setSearchIcon(false);
        setPlanIcon(false);

        mainLayoutBinding.discoverySection.setVisibility(View.VISIBLE);
        mainLayoutBinding.searchSection.setVisibility(View.INVISIBLE);
        mainLayoutBinding.planSection.setVisibility(View.INVISIBLE);

        // Built now but tracked in onResume, because destination tracking is not enabled until
        // onPostResume.
        firstDiscoveryScreen = SgnEventFactory.analyticsEventScreenOpened("discover");

        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        // Catalog and offer cleanup is handed to the app's executor rather than run inline.
        App.getInstance().getExecutor().execute(() -> EtaDb.getInstance().cleanCatalogs());
        App.getInstance().getExecutor().execute(() -> EtaDb.getInstance().cleanOffers());

        // Discovery is the starting tab, so it gets the same MEDIUM interval that
        // navigationListener sets for it.
        NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.MEDIUM);
    }

    /**
     * Returns true if both getInstance calls succeed, or if one throws IllegalStateException and
     * the App's init then succeeds. If the Application is not an App, the cast fails and a
     * non-cancelable dialog is shown. Its OK button starts ExitActivity in a new task (clearing
     * the current one and excluded from recents), finishes this activity, and the method returns
     * false.
     */
    private boolean isAppCorrectlyInitialised() {
        try {
            App.getInstance();
            NorveRa.getInstance();
        } catch (IllegalStateException ise) {

            try {
                ((App) getApplication()).init();
            } catch (ClassCastException classCastException) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                builder.setTitle(getString(R.string.classcastex_title));
                builder.setMessage(getString(R.string.classcastex_message));

                MainActivity activity = this;
                builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    Intent ei = new Intent(getApplicationContext(), ExitActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    );
                    getApplicationContext().startActivity(ei);
                    activity.finish();
                });
                builder.setCancelable(false);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                return false;
            }
        }
        return true;
    }

    /**
     * Builds the icon as a text drawable from a FontAwesome glyph: solid typeface when selected,
     * light otherwise, tinted with the bottom nav colour state list.
     */
    private void setDiscoveryIcon(boolean selected) {
        Context context = getApplicationContext();
        ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_selector);
        TextDrawable icon = Icon.getBottomNavIcon(selected ? FontAwesome.getTypefaceSolid(context) : FontAwesome.getTypefaceLight(context),
                                                  R.string.fa_book_open,
                                                  context);
        icon.setTextColor(colorStateList);
        mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_discovery).setIcon(icon);

    }

    /**
     * Same as setDiscoveryIcon, but with the search glyph and menu item.
     */
    private void setSearchIcon(boolean selected) {
        Context context = getApplicationContext();
        ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_selector);
        TextDrawable icon = Icon.getBottomNavIcon(selected ? FontAwesome.getTypefaceSolid(context) : FontAwesome.getTypefaceLight(context), R.string.fa_search, context);
        icon.setTextColor(colorStateList);
        mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_search).setIcon(icon);
    }

    /**
     * Uses drawables instead of a glyph, so the colour is picked by hand. With state_checked it
     * takes the selector's colour for that state; with an empty state array it takes the
     * selector's default. The colour is then applied as a MULTIPLY filter.
     */
    private void setPlanIcon(boolean selected) {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_selector);

        int[] states;
        if (selected) {
            states = new int[] {
                android.R.attr.state_checked
            };
        } else {
            states = new int[] {};
        }

        Drawable icon = getResources().getDrawable(selected ? R.drawable.ic_plan_solid : R.drawable.ic_plan_light);
        icon.setColorFilter(colorStateList.getColorForState(states, colorStateList.getDefaultColor()), PorterDuff.Mode.MULTIPLY);
        mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_plan).setIcon(icon);
    }

    /**
     * Picks the nav host fragment that matches currentController, falling back to discovery, and
     * returns the first fragment of its child fragment manager. Returns null when the host is not
     * found. Used by back handling, tab reselection and state saving.
     */
    public Fragment getCurrentFragment() {
        NavHostFragment navHostFragment;
        if (currentController == navSearchController) {
            navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.search_host_fragment);
        } else if (currentController == navPlanController) {
            navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.plan_host_fragment);
        } else {
            navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment);
        }

        if (navHostFragment == null) {
            return null;
        } else {
            return navHostFragment.getChildFragmentManager().getFragments().get(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9009 is the request code passed to the Play Services error dialog in onPostResume; its
        // result is only logged.
        if (requestCode == 9009) {
            L.d(TAG, "onActivityResult.consumedBy.googlePlayServices");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!initCorrectly) {
            return;
        }

        // Paired with unregister in onStop, so the @Subscribe methods only run while the activity
        // is started.
        SgnBus.getInstance().register(this);

        FirebaseCrashlytics.getInstance().log("main activity: onStart executed");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onPostResume resolve a deep link delivered to the already
        // running activity.
        setIntent(intent);
    }

    /**
     * A RESET from any fragment other than the one that last set the visible tab's colour is
     * ignored. Otherwise RESET falls through into SET, which stores the event's colour and id for
     * the visible tab and applies it. Example: the discovery colour was last set by id 7; RESET
     * with id 5 does nothing, while RESET with id 7 applies the event's colour.
     */
    @Subscribe
    public void onEvent(StatusBarColorEvent event) {
        switch (event.getOperation()) {
            case RESET:

                if (currentController == navDiscoveryController && discoveryStatusBarColorFragmentID != event.getId()) {
                    return;
                } else if (currentController == navSearchController && searchStatusBarColorFragmentID != event.getId()) {
                    return;
                } else if (currentController == navPlanController && planStatusBarColorFragmentID != event.getId()) {
                    return;
                }

            // fall through
            case SET:
                if (currentController == navDiscoveryController) {
                    discoveryStatusBarColor = event.getColor();
                    discoveryStatusBarColorFragmentID = event.getId();

                } else if (currentController == navSearchController) {
                    searchStatusBarColor = event.getColor();
                    searchStatusBarColorFragmentID = event.getId();

                } else {
                    planStatusBarColor = event.getColor();
                    planStatusBarColorFragmentID = event.getId();

                }
                WindowUtils.setStatusBarColor(this, event.getColor());
                break;
        }
    }

    /**
     * Subscribe method for adding offers to a shopping list
     *
     * @param e The event
     */
    @Subscribe
    public void onEvent(AddOfferEvent e) {
        final ListManager lm = NorveRa.getInstance().getListManager();
        // An empty id means there is no usable list (a toast was shown if the user has none at
        // all), so nothing is added.
        final String list_id = getShoppingListId(lm);

        if (list_id.isEmpty()) {
            return;
        }

        // The snackbar action opens the add-to-list dialog for the same item, so another list can
        // be chosen.
        View.OnClickListener listener = view -> {
            switch (e.getOrigin()) {
                case HOTSPOT:
                    AddToListDialog.newInstance(e.getHotspot()).show(getSupportFragmentManager(), AddToListDialog.TAG);
                    break;
                case OFFER:
                    AddToListDialog.newInstance(e.getOffer()).show(getSupportFragmentManager(), AddToListDialog.TAG);
                    break;
                case INCITO_OFFER:
                    AddToListDialog.newInstance(e.getIncitoOffer()).show(getSupportFragmentManager(), AddToListDialog.TAG);
                    break;
            }
        };

        // The item is only added once the snackbar times out or is replaced by a consecutive one;
        // any other dismissal, such as the action, adds nothing here.
        Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            @SuppressLint("SwitchIntDef")
            public void onDismissed(Snackbar snackbar, int event) {
                switch (event) {
                    case DISMISS_EVENT_TIMEOUT:
                    case DISMISS_EVENT_CONSECUTIVE:
                        switch (e.getOrigin()) {
                            case HOTSPOT:
                                // For a hotspot, the full offer is fetched by the id of its offer.
                                // On success it is cached, stored in the database and added as an
                                // item; a null response adds nothing.
                                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Endpoints.offerId(e.getHotspot().getOffer().getId()), (object, error) -> {
                                    if (object != null) {
                                        Offer offer = Offer.fromJSON(object);
                                        ModelCache.getOfferCache().put(offer);
                                        EtaDb.getInstance().insertOffer(offer);
                                        ShoppinglistItem item = new ShoppinglistItem(lm.getList(list_id), offer);
                                        sharedViewModel.addItemToShoppinglist(item);
                                    }
                                });
                                NorveRa.getInstance().add(jsObjRequest);
                                break;

                            case OFFER:
                                ModelCache.getOfferCache().put(e.getOffer());
                                EtaDb.getInstance().insertOffer(e.getOffer());
                                ShoppinglistItem item = new ShoppinglistItem(lm.getList(list_id), e.getOffer());
                                sharedViewModel.addItemToShoppinglist(item);
                                break;

                            case INCITO_OFFER:
                                // An Incito offer already arrives as a shopping list item, so it
                                // only needs the target list id.
                                ShoppinglistItem incitoItem = e.getIncitoOffer();
                                incitoItem.setShoppinglistId(list_id);
                                sharedViewModel.addItemToShoppinglist(incitoItem);
                                break;
                        }
                        break;
                }
            }
        };

        // getList is non-null here: getShoppingListId returns only the stored id after checking
        // that it exists, or an id taken from the list manager's own lists.
        configureSnackbar(lm.getList(list_id).getName(), listener, callback);

        mSnackbar.show();
    }

    /**
     * Dismisses any earlier snackbar that is still shown or queued, then builds the new one. It is
     * anchored to the discovery section view, uses LENGTH_LONG and the brand colour for the
     * action.
     */
    private void configureSnackbar(String listName, View.OnClickListener listener, Snackbar.Callback callback) {
        if (mSnackbar != null && mSnackbar.isShownOrQueued()) {
            mSnackbar.dismiss();
        }

        mSnackbar = Snackbar.make(findViewById(R.id.discovery_section), getString(R.string.added_to_list, listName), Snackbar.LENGTH_LONG);
        mSnackbar.setAction(R.string.change_list, listener);
        mSnackbar.addCallback(callback);
        mSnackbar.setActionTextColor(getResources().getColor(R.color.color_brand));
    }


    /**
     * Returns an empty string and shows a toast when the user has no lists. Otherwise it returns
     * the stored last-used id if that still names a list. Failing that, it picks the first list
     * the session user may edit and saves it as last-used. If no list is editable, the result is
     * empty.
     */
    private String getShoppingListId(ListManager lm) {
        String list_id = "";

        if (lm.getLists().size() == 0) {
            Toast.makeText(this, R.string.you_havent_any_list, Toast.LENGTH_SHORT).show();
        } else {
            list_id = App.getInstance().getSettings().getLastUsedShoppingListId();
            if (list_id.isEmpty() || lm.getList(list_id) == null) {
                list_id = "";
                for (Shoppinglist shoppinglist : lm.getLists()) {
                    if (PermissionUtils.allowEdit(shoppinglist, NorveRa.getInstance().getSessionManager().getSession().getUser())) {
                        list_id = shoppinglist.getId();
                        App.getInstance().getSettings().setLastUsedShoppingListId(list_id);
                        break;
                    }
                }
            }
        }
        return list_id;
    }

    @Subscribe
    public void onEvent(SessionEvent event) {
        // For a new user, notifications are deleted and the remembered list id is reset, so the
        // next added offer picks a list again.
        if (event.isNewUser()) {
            EtaDb.getInstance().deleteAllNotifications();
            App.getInstance().getSettings().resetLastUsedShoppingListId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!initCorrectly) {
            return;
        }

        // Opened here and closed in onPause.
        EtaDb.getInstance().open();

        // Measures the time since the timestamp saved in onPause. toMinutes truncates, so 30 min
        // 59 s gives 30 and no event, while 31 min tracks a session-started event.
        long delta = System.currentTimeMillis() - App.getInstance().getSettings().getLastFgTimestamp();
        long deltaInMinutes = TimeUnit.MILLISECONDS.toMinutes(delta);
        if (deltaInMinutes > 30) {
            SgnEventFactory.analyticsEvent(SgnEventFactory.EventCategory.SESSION, SgnEventFactory.EventAction.STARTED, null, null)
                           .track();
        }

        // Tracked on the first resume only, then cleared.
        if (firstDiscoveryScreen != null) {
            firstDiscoveryScreen.track();
            firstDiscoveryScreen = null;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (!initCorrectly) {
            return;
        }

        // On the first failure, the error dialog is shown (cancelling it finishes the activity)
        // and the flag is set. If the check fails again on a later post-resume, a toast is shown
        // and the activity finishes.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (errorCode != ConnectionResult.SUCCESS) {
            if (mUpdatingGooglePlayServices) {
                Toast.makeText(this, getString(R.string.google_play_services_could_not_be_updated), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                mUpdatingGooglePlayServices = true;
                GoogleApiAvailability.getInstance()
                                     .showErrorDialogFragment(this, errorCode, 9009,
                                                              dialog -> finish());
            }
        } else {
            // The review prompt and deep links are only handled when Play Services is available.
            checkReview();

            // Deep links
            IntentResolver resolver = IntentResolver.with();
            resolver.resolve(getIntent());
            Ern result = resolver.getResult();
            if (result != null) {
                resolveDeepLink(result);
            }
        }

        // Replacing the intent with a plain MAIN intent stops the same deep link from being
        // resolved again on the next resume.
        setIntent(new Intent(Intent.ACTION_MAIN));
        // From here on, onDestinationChanged tracks screens.
        startTrackingScreens = true;
    }

    /**
     * Each case selects a tab and calls navigationListener directly, so currentController and the
     * section state are set even if the item was already selected. It then pops that tab back to
     * its root fragment and hands the id to the shared view model. Incito links without Incito
     * support, and ids matching no local shopping list, go to an external app; a null id or any
     * other type does nothing.
     */
    private void resolveDeepLink(Ern e) {
        String id = e.getId();
        if (id == null) {
            return;
        }

        switch (e.getType()) {
            case CATALOG:
            case PAGED_PUBLICATION:
                mainLayoutBinding.navigation.setSelectedItemId(R.id.navigation_discovery);
                navigationListener.onNavigationItemSelected(mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_discovery));

                currentController.popBackStack(R.id.discoveryFragment, false);
                sharedViewModel.setDeepLink_catalogId(e.getId());
                break;

            case OFFER:
                mainLayoutBinding.navigation.setSelectedItemId(R.id.navigation_discovery);
                navigationListener.onNavigationItemSelected(mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_discovery));

                currentController.popBackStack(R.id.discoveryFragment, false);
                sharedViewModel.setDeepLink_offerId(e.getId());
                break;

            case INCITO_PUBLICATION:
                if (App.isIncitoSupported()) {
                    mainLayoutBinding.navigation.setSelectedItemId(R.id.navigation_discovery);
                    navigationListener.onNavigationItemSelected(mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_discovery));

                    currentController.popBackStack(R.id.discoveryFragment, false);
                    sharedViewModel.setDeepLink_incitoId(e.getId());
                } else {
                    openDeepLinkInBrowser(getIntent().getData());
                }
                break;
            case SHOPPING_LIST:
                Shoppinglist shoppinglist = NorveRa.getInstance().getListManager().getList(id);
                if (shoppinglist != null) {
                    mainLayoutBinding.navigation.setSelectedItemId(R.id.navigation_plan);
                    navigationListener.onNavigationItemSelected(mainLayoutBinding.navigation.getMenu().findItem(R.id.navigation_plan));

                    currentController.popBackStack(R.id.planFragment, false);
                    sharedViewModel.setDeepLink_shoppinglistId(shoppinglist.getId());
                } else {
                    openDeepLinkInBrowser(getIntent().getData());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Offers the link to other apps that can view it. Activities resolved for an ACTION_VIEW
     * intent are filtered by package name, and each remaining package gets its own explicit intent
     * carrying the activity intent's data, which the callers also pass as uri. The first intent
     * becomes the chooser target and the rest go into EXTRA_INITIAL_INTENTS; with no match,
     * nothing is started.
     */
    private void openDeepLinkInBrowser(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);

        // get all apps on the device that can open the uri
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        ArrayList<Intent> infos = new ArrayList<>();

        for (ResolveInfo info : list) {

            String packageName = info.activityInfo.packageName;

            // ignore this app
            if (packageName.contains("norvera") || packageName.contains("eTilbudsavis")) {
                continue;
            }

            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            newIntent.setData(getIntent().getData());
            newIntent.setPackage(packageName);
            infos.add(newIntent);
        }

        // if any app is installed, let the user choose one of them
        if (infos.size() > 0) {
            Intent chooserIntent = Intent.createChooser(infos.remove(0), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, infos.toArray(new Parcelable[] {}));
            startActivity(chooserIntent);
        }
    }

    /**
     * Shows the review dialog on every 30th counted use, never at count 0, and only if settings
     * allow it and none is showing already. Example: count 60 shows it; counts 45 and 0 don't.
     */
    private void checkReview() {
        Settings settings = App.getInstance().getSettings();

        int appUsageCount = settings.getAppUsageCount();

        boolean isFirstTime = appUsageCount == 0;
        boolean isEvery30th = appUsageCount % 30 == 0;
        boolean displayReviewDialog = !isFirstTime && isEvery30th && settings.displayAppReview();

        if (displayReviewDialog && getSupportFragmentManager().findFragmentByTag(ReviewDialog.TAG) == null) {
            ReviewDialog.newInstance().show(getSupportFragmentManager(), ReviewDialog.TAG);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!initCorrectly) {
            return;
        }

        // Closes the database opened in onResume.
        EtaDb.getInstance().close();

        /*
        Store the timestamp when the activity goes to background.
         */
        App.getInstance().getSettings().setLastFgTimestamp(System.currentTimeMillis());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (!initCorrectly) {
            return;
        }

        // Clears the visible publication fragment's state before the framework saves the instance
        // state.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof PublicationFragment) {
            ((PublicationFragment) fragment).clearState();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!initCorrectly) {
            return;
        }

        SgnBus.getInstance().unregister(this);

        FirebaseCrashlytics.getInstance().log("main activity: onStop executed");
    }

    @Override
    public void onBackPressed() {
        // The visible fragment gets the first chance to handle back, then the tab's controller
        // navigates up. At a tab's root, back on discovery finishes the activity; on the other
        // tabs it selects discovery, which runs navigationListener.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof OnBackPressed && ((OnBackPressed) currentFragment).onBackPressed()) {
            return;
        }

        if (!currentController.navigateUp()) {
            if (currentController == navDiscoveryController) {
                finish();
            } else {
                mainLayoutBinding.navigation.setSelectedItemId(R.id.navigation_discovery);
            }
        }
    }

    /**
     * Each branch sets the controller, restores that tab's stored status bar colour, shows only
     * its section, updates the icons, sets the sync interval (FAST for plan, MEDIUM otherwise) and
     * reports section 1, 2 or 3. An unknown item returns false and leaves the tab state as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        boolean success = true;
        switch (item.getItemId()) {
            case R.id.navigation_discovery:
                currentController = navDiscoveryController;
                WindowUtils.setStatusBarColor(this, discoveryStatusBarColor);

                mainLayoutBinding.discoverySection.setVisibility(View.VISIBLE);
                mainLayoutBinding.searchSection.setVisibility(View.INVISIBLE);
                mainLayoutBinding.planSection.setVisibility(View.INVISIBLE);

                setDiscoveryIcon(true);
                setSearchIcon(false);
                setPlanIcon(false);

                NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.MEDIUM);

                sharedViewModel.setActiveSection(1);
                break;

            case R.id.navigation_search:
                currentController = navSearchController;
                WindowUtils.setStatusBarColor(this, searchStatusBarColor);

                mainLayoutBinding.discoverySection.setVisibility(View.INVISIBLE);
                mainLayoutBinding.searchSection.setVisibility(View.VISIBLE);
                mainLayoutBinding.planSection.setVisibility(View.INVISIBLE);

                setDiscoveryIcon(false);
                setSearchIcon(true);
                setPlanIcon(false);

                NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.MEDIUM);

                sharedViewModel.setActiveSection(2);
                break;

            case R.id.navigation_plan:
                currentController = navPlanController;
                WindowUtils.setStatusBarColor(this, planStatusBarColor);

                mainLayoutBinding.discoverySection.setVisibility(View.INVISIBLE);
                mainLayoutBinding.searchSection.setVisibility(View.INVISIBLE);
                mainLayoutBinding.planSection.setVisibility(View.VISIBLE);

                setDiscoveryIcon(false);
                setSearchIcon(false);
                setPlanIcon(true);

                NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.FAST);

                sharedViewModel.setActiveSection(3);

                break;

            default:
                success = false;
                break;
        }

        // Feeding the new controller's current destination to onDestinationChanged makes bar
        // visibility and tracking reflect the tab just shown.
        if (currentController.getCurrentDestination() != null) {
            onDestinationChanged(currentController, currentController.getCurrentDestination(), null);
        }

        return success;
    };

    /**
     * On discovery, the root fragment is reset if already at the top and scrolled to the top
     * otherwise; a deeper screen pops back to the root. On search, the root fragment activates
     * search, and deeper screens go up one level. On plan, it always goes up one level.
     */
    private BottomNavigationView.OnNavigationItemReselectedListener navigationReselectListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_discovery:
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof DiscoveryFragment) {
                    DiscoveryFragment discoveryFragment = (DiscoveryFragment) fragment;
                    if (discoveryFragment.isAtTop()) {
                        discoveryFragment.reset();
                    } else {
                        discoveryFragment.scrollToTop();
                    }
                } else {
                    navDiscoveryController.popBackStack(R.id.discoveryFragment, false);
                }
                break;

            case R.id.navigation_search:

                Fragment f = getCurrentFragment();
                if (f instanceof SearchFragment) {
                    SearchFragment searchFragment = (SearchFragment) f;
                    searchFragment.activateSearch();
                } else {
                    navSearchController.navigateUp();
                }
                break;
            case R.id.navigation_plan:
                navPlanController.navigateUp();
                break;

            default:
                break;
        }
    };

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {

        // Called by all three controllers and replayed by navigationListener. The listed
        // full-screen destinations hide the bottom bar; every other destination shows it.
        final int destinationId = destination.getId();

        switch (destinationId) {

            case R.id.announcementFullScreenFragment:
            case R.id.debugFragment:
            case R.id.incitoFragment:
            case R.id.incitoSearchDialog:
            case R.id.locationMapFragment:
            case R.id.photoViewFragment:
            case R.id.publicationFragment:
                mainLayoutBinding.navigation.setVisibility(View.GONE);
                break;

            default:
                mainLayoutBinding.navigation.setVisibility(View.VISIBLE);
        }

        if (startTrackingScreens) {
            String sgnScreen;

            // Maps the destination to a fixed screen name. Unmapped destinations get an empty
            // name, which skips the analytics event but still updates the crash report keys.
            switch (destinationId) {

                case R.id.discoveryFragment:
                    sgnScreen = "discover";
                    break;

                case R.id.offersFragment:
                case R.id.findOfferFragment:
                    sgnScreen = "offers";
                    break;

                case R.id.incitoFragment:
                    sgnScreen = "incito-publication";
                    break;

                case R.id.locationMapFragment:
                    sgnScreen = "location-picker";
                    break;

                case R.id.offerDetailsFragment:
                    sgnScreen = "offer";
                    break;

                case R.id.profileFragment:
                    sgnScreen = "profile";
                    break;

                case R.id.publicationFragment:
                    sgnScreen = "paged-publication";
                    break;

                case R.id.searchFragment:
                    sgnScreen = "search";
                    break;

                case R.id.settingsFragment:
                    sgnScreen = "settings";
                    break;

                case R.id.shoppinglistFragment:
                    sgnScreen = "plan";
                    break;

                case R.id.storeDetailsFragment:
                    sgnScreen = "local-business";
                    break;

                case R.id.storeListFragment:
                    sgnScreen = "local-businesses";
                    break;

                default:
                    sgnScreen = "";
                    break;
            }

            if (!sgnScreen.isEmpty()) {
                SgnEventFactory.analyticsEventScreenOpened(sgnScreen)
                               .track();
            }
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setCustomKey("screen_opened", sgnScreen);
            firebaseCrashlytics.setCustomKey("gps_enabled", App.getInstance().getLocationManager().isGpsEnabled());
            firebaseCrashlytics.setCustomKey("country_code", App.getInstance().getSettings().getUserCountryCode());
            firebaseCrashlytics.setCustomKey("rough_location_enabled", App.getInstance().getSettings().useRoughLocation());
        }
    }

}
