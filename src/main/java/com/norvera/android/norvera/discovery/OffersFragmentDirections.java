/*
 * Builds the NavDirections that move from the offer list to the offer details destination. The
 * static factory returns an empty action, and setOffer fills its argument map. NavController reads
 * getActionId and getArguments to navigate and to hand over a Bundle. Each argument missing from
 * the map gets a default in the Bundle: a null offer, a null offerId and createNewItem true.
 */
package com.norvera.android.norvera.discovery;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.norvera.R;
import com.norvera.android.sdk.model.Offer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions that leave the offer list.
 */
public class OffersFragmentDirections {
  private OffersFragmentDirections() {
  }

  @NonNull
  public static ActionPopularOffersFragmentToOfferDetailsFragment actionPopularOffersFragmentToOfferDetailsFragment() {
    return new ActionPopularOffersFragmentToOfferDetailsFragment();
  }

  public static class ActionPopularOffersFragmentToOfferDetailsFragment implements NavDirections {
    /**
     * Values are keyed by their bundle key; a key counts as present once a setter has stored it,
     * even when the stored value is null.
     */
    private final HashMap arguments = new HashMap();

    private ActionPopularOffersFragmentToOfferDetailsFragment() {
    }

    @NonNull
    public ActionPopularOffersFragmentToOfferDetailsFragment setOffer(@Nullable Offer offer) {
      // Storing null still marks the key as present, which changes the result of equals.
      this.arguments.put("offer", offer);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        // A null offer takes the Parcelable branch whatever Offer's type is, and is stored under
        // "offer" as null.
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __result.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putParcelable("offer", null);
      }
      if (arguments.containsKey("offerId")) {
        __result.putString("offerId", (String) arguments.get("offerId"));
      } else {
        __result.putString("offerId", null);
      }
      if (arguments.containsKey("createNewItem")) {
        __result.putBoolean("createNewItem", (boolean) arguments.get("createNewItem"));
      } else {
        // Without a stored value the flag defaults to true, the same default that getCreateNewItem
        // returns.
        __result.putBoolean("createNewItem", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_popularOffersFragment_to_offerDetailsFragment;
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
      return arguments.containsKey("createNewItem") ? (boolean) arguments.get("createNewItem") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPopularOffersFragmentToOfferDetailsFragment that = (ActionPopularOffersFragmentToOfferDetailsFragment) object;
      // An action whose offer was set to null differs from one whose offer was never set, because
      // each key's presence is compared before its value.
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
      // The action id is a constant in this class, so this check passes for any two instances that
      // got this far.
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
      // The flag adds 1 or 0; only values enter the hash, so an unset key and a key set to null
      // hash alike, although equals tells them apart.
      result = 31 * result + (getCreateNewItem() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPopularOffersFragmentToOfferDetailsFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", offerId=" + getOfferId()
          + ", createNewItem=" + getCreateNewItem()
          + "}";
    }
  }

}
