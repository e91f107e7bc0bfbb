/*
 * Builds the navigation action from the offer search screen into the shared nested graph. The
 * action carries a destination, an offer, its id and a createNewItem flag. Setters fill a map and
 * return the action for chaining. getArguments turns that map into a Bundle and writes a default
 * for any argument left unset, so the bundle always holds all four keys. equals and hashCode cover
 * the stored arguments and the action id, and equals also compares which keys were set.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;

import java.io.Serializable;
import java.util.HashMap;

public class FindOfferFragmentDirections {
    @NonNull
    public static ActionFindOfferFragmentToSharedNestedGraph actionFindOfferFragmentToSharedNestedGraph() {
        return new ActionFindOfferFragmentToSharedNestedGraph();
    }

    public static class ActionFindOfferFragmentToSharedNestedGraph implements NavDirections {
        /**
         * A key is present only for arguments set explicitly. Presence matters because equals
         * compares it and getArguments substitutes defaults for absent keys.
         */
        private final HashMap arguments = new HashMap();

        private ActionFindOfferFragmentToSharedNestedGraph() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionFindOfferFragmentToSharedNestedGraph setDestination(
                @NonNull NestedGraphEntryFragment.InternalDestination destination) {
            // This runtime check enforces non-null, since the annotation alone does not stop a
            // null argument.
            if (destination == null) {
                throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("destination", destination);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionFindOfferFragmentToSharedNestedGraph setOffer(@Nullable Offer offer) {
            // Storing null marks the key as present, and equals treats that as different from
            // leaving it unset. The bundle gets a null offer either way.
            this.arguments.put("offer", offer);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionFindOfferFragmentToSharedNestedGraph setOfferId(@Nullable String offerId) {
            this.arguments.put("offerId", offerId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionFindOfferFragmentToSharedNestedGraph setCreateNewItem(boolean createNewItem) {
            // Stored boxed, and read back by unboxing in getArguments and getCreateNewItem.
            this.arguments.put("createNewItem", createNewItem);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("destination")) {
                NestedGraphEntryFragment.InternalDestination destination = (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
                // Writes the value as Parcelable when the type implements it or the value is null,
                // and otherwise as Serializable. An enum that does not implement Parcelable takes
                // the Serializable branch, because every enum is Serializable.
                if (Parcelable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class) || destination == null) {
                    __result.putParcelable("destination", Parcelable.class.cast(destination));
                } else if (Serializable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class)) {
                    __result.putSerializable("destination", Serializable.class.cast(destination));
                } else {
                    throw new UnsupportedOperationException(NestedGraphEntryFragment.InternalDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset destination is written as the NULL constant of InternalDestination, not
                // as a Java null.
                __result.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.NULL);
            }
            if (arguments.containsKey("offer")) {
                Offer offer = (Offer) arguments.get("offer");
                if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
                    __result.putParcelable("offer", Parcelable.class.cast(offer));
                } else if (Serializable.class.isAssignableFrom(Offer.class)) {
                    __result.putSerializable("offer", Serializable.class.cast(offer));
                } else {
                    throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset offer leaves the key in the bundle with a null value.
                __result.putSerializable("offer", null);
            }
            if (arguments.containsKey("offerId")) {
                String offerId = (String) arguments.get("offerId");
                __result.putString("offerId", offerId);
            } else {
                __result.putString("offerId", null);
            }
            if (arguments.containsKey("createNewItem")) {
                boolean createNewItem = (boolean) arguments.get("createNewItem");
                __result.putBoolean("createNewItem", createNewItem);
            } else {
                // An unset createNewItem is written as true. This matches the default in
                // getCreateNewItem, and FindOfferFragment sets it to false explicitly.
                __result.putBoolean("createNewItem", true);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_findOfferFragment_to_shared_nested_graph;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NestedGraphEntryFragment.InternalDestination getDestination() {
            // Returns only the stored value. When unset, this is null, while getArguments writes
            // the NULL constant.
            return (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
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
            // Falls back to true when unset, the same default getArguments writes.
            return arguments.containsKey("createNewItem") ? (boolean) arguments.get("createNewItem") : true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFindOfferFragmentToSharedNestedGraph that = (ActionFindOfferFragmentToSharedNestedGraph) object;
            // Key presence is compared before values, so an unset argument and one explicitly set
            // to null are not equal.
            if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
                return false;
            }
            if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
                return false;
            }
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
            // Only values are hashed, not key presence, so an unset argument and one set to null
            // hash the same, which still agrees with equals.
            result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
            result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
            result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
            result = 31 * result + (getCreateNewItem() ? 1 : 0);
            // The action id is mixed in last, matching its check in equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Values are read through the getters, so unset arguments print as null, except
            // createNewItem, which prints as true.
            return "ActionFindOfferFragmentToSharedNestedGraph(actionId=" + getActionId() + "){"
                    + "destination=" + getDestination()
                    + ", offer=" + getOffer()
                    + ", offerId=" + getOfferId()
                    + ", createNewItem=" + getCreateNewItem()
                    + "}";
        }
    }
}
