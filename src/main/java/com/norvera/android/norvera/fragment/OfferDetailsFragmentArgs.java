/*
 * Rebuilds the offer details screen's arguments from a Bundle into a private map and exposes them
 * through typed getters, with value-based equals, hashCode and toString. Instances come only from
 * fromBundle, which always fills all three keys: a missing "offer" or "offerId" becomes null, and
 * a missing "createNewItem" becomes true.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.sdk.model.Offer;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments of the offer details destination: an offer or its id, and whether adding it creates a new list item.
 */
public class OfferDetailsFragmentArgs {
  /**
   * Holds the keys "offer", "offerId" and "createNewItem". "createNewItem" always holds a Boolean,
   * so the unboxing in getCreateNewItem always has a value to read.
   */
  private final HashMap arguments = new HashMap();

  private OfferDetailsFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OfferDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OfferDetailsFragmentArgs __result = new OfferDetailsFragmentArgs();
    // Set before any read so that a parcelled Offer is unpacked with this app's class loader
    // rather than the Bundle's default one.
    bundle.setClassLoader(OfferDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("offer")) {
      // The check is on the Offer class itself: if it is neither Parcelable nor Serializable, a
      // present "offer" key throws here instead of being read.
      if (Parcelable.class.isAssignableFrom(Offer.class) || Serializable.class.isAssignableFrom(Offer.class)) {
        Offer offer = (Offer) bundle.get("offer");
        __result.arguments.put("offer", offer);
      } else {
        throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("offer", null);
    }
    if (bundle.containsKey("offerId")) {
      String offerId = bundle.getString("offerId");
      __result.arguments.put("offerId", offerId);
    } else {
      __result.arguments.put("offerId", null);
    }
    if (bundle.containsKey("createNewItem")) {
      boolean createNewItem = bundle.getBoolean("createNewItem");
      __result.arguments.put("createNewItem", createNewItem);
    } else {
      // An absent flag means true, the same value the outgoing actions write when the flag was
      // never set.
      __result.arguments.put("createNewItem", true);
    }
    return __result;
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
    return (boolean) arguments.get("createNewItem");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OfferDetailsFragmentArgs that = (OfferDetailsFragmentArgs) object;
    if (arguments.containsKey("offer") != that.arguments.containsKey("offer")) {
      return false;
    }
    // This is a null-safe value comparison: two null offers are equal, while a null and a non-null
    // offer are not.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
    result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
    // Example: with a null offer, a null offerId and createNewItem true, result goes 1, 31, 961,
    // 29792. hashCode reads the same getters equals compares, so equal instances get equal codes.
    result = 31 * result + (getCreateNewItem() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OfferDetailsFragmentArgs{"
        + "offer=" + getOffer()
        + ", offerId=" + getOfferId()
        + ", createNewItem=" + getCreateNewItem()
        + "}";
  }
}
