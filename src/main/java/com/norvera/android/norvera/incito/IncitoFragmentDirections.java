/*
 * Builds the navigation actions that leave the Incito screen. Three factory methods return action
 * objects that carry arguments, and one returns a plain action with none. Each argument-carrying
 * class keeps the values a caller set in a private map, with chained setters and nullable getters.
 * When navigation asks for getArguments, the class turns the map into a Bundle, writing a default
 * for every key no setter filled. Each pairs that Bundle with a fixed resource id from
 * getActionId, and its equals, hashCode and toString include that id along with the arguments.
 */
package com.norvera.android.norvera.incito;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

public class IncitoFragmentDirections {
    @NonNull
    public static ActionIncitoFragmentToOffersFragment actionIncitoFragmentToOffersFragment() {
        // Returns a fresh action with nothing set; the caller chains setCatalog on it, and
        // getArguments writes null for anything left unset.
        return new ActionIncitoFragmentToOffersFragment();
    }

    @NonNull
    public static ActionIncitoFragmentToStoreListFragment actionIncitoFragmentToStoreListFragment() {
        return new ActionIncitoFragmentToStoreListFragment();
    }

    @NonNull
    public static NavDirections actionIncitoFragmentToIncitoSearchDialog() {
        // The search dialog takes no arguments, so ActionOnlyNavDirections, which carries only the
        // action id, is enough.
        return new ActionOnlyNavDirections(R.id.action_incitoFragment_to_incitoSearchDialog);
    }

    @NonNull
    public static ActionIncitoFragmentToOfferDetailsFragment actionIncitoFragmentToOfferDetailsFragment() {
        return new ActionIncitoFragmentToOfferDetailsFragment();
    }

    /**
     * Action to the offers screen; its Bundle always holds a "catalog" entry and a "store_id"
     * entry.
     */
    public static class ActionIncitoFragmentToOffersFragment implements NavDirections {
        /**
         * A key present in the map marks an argument as set, even when its value is null;
         * getArguments and equals both depend on that difference.
         */
        private final HashMap arguments = new HashMap();

        private ActionIncitoFragmentToOffersFragment() {
        }

        @NonNull
        public ActionIncitoFragmentToOffersFragment setCatalog(@Nullable Catalog catalog) {
            // Storing null still records the key, so getArguments takes the catalog branch rather
            // than the default one; both paths end with a null catalog in the Bundle.
            this.arguments.put("catalog", catalog);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // The Bundle is rebuilt on every call, so setter calls made after an earlier call show
            // up in the next one.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("catalog")) {
                Catalog catalog = (Catalog) arguments.get("catalog");
                // A null catalog always takes the Parcelable branch, because
                // Parcelable.class.cast(null) is allowed and yields null. A non-null catalog goes
                // in as Parcelable or Serializable depending on which interface Catalog
                // implements; otherwise the call throws UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
                    __outBundle.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
                } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
                    __outBundle.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
                } else {
                    throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset catalog is written as a null entry, so the receiving side finds the key
                // present with a null value.
                __outBundle.putSerializable("catalog", null);
            }
            // store_id follows the same rule: the stored string when the key is present, otherwise
            // null under the same key.
            if (arguments.containsKey("store_id")) {
                __outBundle.putString("store_id", (String) arguments.get("store_id"));
            } else {
                __outBundle.putString("store_id", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_incitoFragment_to_offersFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Catalog getCatalog() {
            return (Catalog) arguments.get("catalog");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getStoreId() {
            return (String) arguments.get("store_id");
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIncitoFragmentToOffersFragment that = (ActionIncitoFragmentToOffersFragment) object;
            if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
                return false;
            }
            if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
                return false;
            }
            if (arguments.containsKey("store_id") != that.arguments.containsKey("store_id")) {
                return false;
            }
            if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines catalog, store id and action id with the multiplier 31, counting null as 0.
            // With both values null, result goes 1 → 31 → 961, then 31 * 961 + actionId = 29791 +
            // actionId.
            int result = 1;
            result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
            result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIncitoFragmentToOffersFragment(actionId=" + getActionId() + "){"
                    + "catalog=" + getCatalog()
                    + ", storeId=" + getStoreId()
                    + "}";
        }
    }

    /**
     * Action to the store list screen; its Bundle always carries an "offer" entry and a
     * "catalogId" entry, and setCatalogId is its only setter.
     */
    public static class ActionIncitoFragmentToStoreListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionIncitoFragmentToStoreListFragment() {
        }

        @NonNull
        public ActionIncitoFragmentToStoreListFragment setCatalogId(@Nullable String catalogId) {
            this.arguments.put("catalogId", catalogId);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("offer")) {
                Offer offer = (Offer) arguments.get("offer");
                // The offer goes in by the same rules as the catalog in the offers action: null
                // through the Parcelable path, a non-null Offer as Parcelable or Serializable,
                // anything else UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
                    __outBundle.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
                } else if (Serializable.class.isAssignableFrom(Offer.class)) {
                    __outBundle.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
                } else {
                    throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("offer", null);
            }
            // An unset catalogId is written as a null string, so the key is always present in the
            // Bundle.
            if (arguments.containsKey("catalogId")) {
                __outBundle.putString("catalogId", (String) arguments.get("catalogId"));
            } else {
                __outBundle.putString("catalogId", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_incitoFragment_to_storeListFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Offer getOffer() {
            return (Offer) arguments.get("offer");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCatalogId() {
            return (String) arguments.get("catalogId");
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIncitoFragmentToStoreListFragment that = (ActionIncitoFragmentToStoreListFragment) object;
            // Same key-presence-then-value comparison as the offers action, field by field, and
            // finally the action id.
            if (arguments.containsKey("offer") != that.arguments.containsKey("offer")) {
                return false;
            }
            if (getOffer() != null ? !getOffer().equals(that.getOffer()) : that.getOffer() != null) {
                return false;
            }
            if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
                return false;
            }
            if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
            result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIncitoFragmentToStoreListFragment(actionId=" + getActionId() + "){"
                    + "offer=" + getOffer()
                    + ", catalogId=" + getCatalogId()
                    + "}";
        }
    }

    /**
     * Action to the offer details screen; besides the "offer" and "offerId" entries, its Bundle
     * carries a "createNewItem" flag.
     */
    public static class ActionIncitoFragmentToOfferDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionIncitoFragmentToOfferDetailsFragment() {
        }

        @NonNull
        public ActionIncitoFragmentToOfferDetailsFragment setOfferId(@Nullable String offerId) {
            this.arguments.put("offerId", offerId);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("offer")) {
                Offer offer = (Offer) arguments.get("offer");
                if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
                    __outBundle.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
                } else if (Serializable.class.isAssignableFrom(Offer.class)) {
                    __outBundle.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
                } else {
                    throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("offer", null);
            }
            if (arguments.containsKey("offerId")) {
                __outBundle.putString("offerId", (String) arguments.get("offerId"));
            } else {
                __outBundle.putString("offerId", null);
            }
            if (arguments.containsKey("createNewItem")) {
                __outBundle.putBoolean("createNewItem", (boolean) arguments.get("createNewItem"));
            } else {
                // When the flag was never stored the Bundle gets true, the same default that
                // getCreateNewItem reports, so the receiver and the getter agree.
                __outBundle.putBoolean("createNewItem", true);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_incitoFragment_to_offerDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Offer getOffer() {
            return (Offer) arguments.get("offer");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getOfferId() {
            return (String) arguments.get("offerId");
        }

        @SuppressWarnings("unchecked")
        public boolean getCreateNewItem() {
            // The stored Boolean is unboxed only when the key exists; otherwise the default true
            // is returned without touching the map.
            return arguments.containsKey("createNewItem") ? (boolean) arguments.get("createNewItem") : true;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionIncitoFragmentToOfferDetailsFragment that = (ActionIncitoFragmentToOfferDetailsFragment) object;
            if (arguments.containsKey("offer") != that.arguments.containsKey("offer")) {
                return false;
            }
            if (getOffer() != null ? !getOffer().equals(that.getOffer()) : that.getOffer() != null) {
                return false;
            }
            if (arguments.containsKey("offerId") != that.arguments.containsKey("offerId")) {
                return false;
            }
            if (getOfferId() != null ? !getOfferId().equals(that.getOfferId()) : that.getOfferId() != null) {
                return false;
            }
            // Presence of the flag is compared apart from its value, so an unset flag, reported as
            // true, is not equal to one stored explicitly as true.
            if (arguments.containsKey("createNewItem") != that.arguments.containsKey("createNewItem")) {
                return false;
            }
            if (getCreateNewItem() != that.getCreateNewItem()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
            result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
            // The flag adds 1 for true and 0 for false. With a null offer and offerId and the
            // default flag, result goes 1 → 31 → 961 → 29792, then 31 * 29792 + actionId = 923552
            // + actionId.
            result = 31 * result + (getCreateNewItem() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionIncitoFragmentToOfferDetailsFragment(actionId=" + getActionId() + "){"
                    + "offer=" + getOffer()
                    + ", offerId=" + getOfferId()
                    + ", createNewItem=" + getCreateNewItem()
                    + "}";
        }
    }
}
