/*
 * Turns a destination enum from the fragment's Safe Args arguments into one navigation action as
 * soon as the fragment is created, copying only the arguments the chosen target uses. Navigation
 * goes through one wrapper that reports an IllegalArgumentException instead of rethrowing it, so a
 * bad route is logged to Crashlytics and the fragment stays where it is. Nothing happens without
 * arguments or with the NULL destination.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class NestedGraphEntryFragment extends Fragment {

    /**
     * Used as entry fragment to nested navgraphs from external code/intents.
     * The destination is navigated by this fragment, based on provided destination id in the bundle
     */

    public enum InternalDestination{
        /**
         * Placeholder value for which no navigation is performed.
         */
        NULL,
        PUBLICATION_FRAGMENT,
        OFFERS_FRAGMENT,
        OFFERS_DETAILS_FRAGMENT,
        STORE_LIST_FRAGMENT,
        STORE_DETAILS_FRAGMENT,
        INCITO_FRAGMENT
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Generated Safe Args parser; any argument not supplied takes the default declared in
            // the navigation graph.
            NestedGraphEntryFragmentArgs args = NestedGraphEntryFragmentArgs.fromBundle(getArguments());
            InternalDestination internalDestination = args.getDestination();

            // Navigation starts from onCreate, before this fragment has a view, so the fragment
            // acts as a redirect to the chosen target.
            switch (internalDestination) {
                case PUBLICATION_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToPublicationFragment action = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToPublicationFragment();
                    // The catalog, its id and the page travel together; the incito route below
                    // takes the catalog and page but no id.
                    action.setCatalog(args.getCatalog());
                    action.setCatalogId(args.getCatalogId());
                    action.setPage(args.getPage());
                    navigate(action);
                    break;
                case OFFERS_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToOffersFragment offerAction = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToOffersFragment();
                    offerAction.setCatalog(args.getCatalog());
                    offerAction.setStoreId(args.getStoreId());
                    navigate(offerAction);
                    break;
                case OFFERS_DETAILS_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToOfferDetailsFragment offerDetails = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToOfferDetailsFragment();
                    offerDetails.setCreateNewItem(args.getCreateNewItem());
                    offerDetails.setOffer(args.getOffer());
                    offerDetails.setOfferId(args.getOfferId());
                    navigate(offerDetails);
                    break;
                case STORE_LIST_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToStoreListFragment storeListDirections = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToStoreListFragment();
                    // The store list reuses the offer and catalog id arguments, not the store.
                    storeListDirections.setOffer(args.getOffer());
                    storeListDirections.setCatalogId(args.getCatalogId());
                    navigate(storeListDirections);
                    break;
                case STORE_DETAILS_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToStoreDetailsFragment store = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToStoreDetailsFragment();
                    store.setStore(args.getStore());
                    navigate(store);
                    break;
                case INCITO_FRAGMENT:
                    NestedGraphEntryFragmentDirections.ActionNestedGraphEntryFragmentToIncitoFragment incito = NestedGraphEntryFragmentDirections.actionNestedGraphEntryFragmentToIncitoFragment();
                    incito.setCatalog(args.getCatalog());
                    incito.setPage(args.getPage());
                    navigate(incito);
                    break;
                case NULL:
                    break;
            }
        }
    }

    private void navigate(NavDirections direction){
        try {
            // navigate throws IllegalArgumentException when the action is unknown from the
            // controller's current destination. The catch records it to Crashlytics and leaves
            // navigation unchanged.
            NavHostFragment.findNavController(NestedGraphEntryFragment.this).navigate(direction);
        } catch (IllegalArgumentException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
