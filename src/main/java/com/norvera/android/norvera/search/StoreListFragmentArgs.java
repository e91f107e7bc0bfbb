/*
 * Reads the fragment's two optional navigation arguments, an Offer and a catalog id string, from a
 * Bundle into a map and hands them out through typed getters. The constructor is private, so
 * instances come only from fromBundle. fromBundle always stores both keys and uses null when one
 * is missing from the bundle. equals, hashCode and toString work on those two values.
 */
package com.norvera.android.norvera.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.sdk.model.Offer;

import java.io.Serializable;
import java.util.HashMap;

public class StoreListFragmentArgs {
  private final HashMap arguments = new HashMap();
  private StoreListFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StoreListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StoreListFragmentArgs __result = new StoreListFragmentArgs();
    // Sets the class loader so the bundle can rebuild the Offer object when it is read.
    bundle.setClassLoader(StoreListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("offer")) {
      // Checks the Offer class, not the stored value, and throws if the class is neither
      // Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(Offer.class) || Serializable.class.isAssignableFrom(Offer.class)) {
        Offer offer = (Offer) bundle.get("offer");
        __result.arguments.put("offer", offer);
      } else {
        throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("offer", null);
    }
    if (bundle.containsKey("catalogId")) {
      String catalogId = bundle.getString("catalogId");
      __result.arguments.put("catalogId", catalogId);
    } else {
      __result.arguments.put("catalogId", null);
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
  public String getCatalogId() {
    return (String) arguments.get("catalogId");
  }

  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StoreListFragmentArgs that = (StoreListFragmentArgs) object;
    // Both keys are always present after fromBundle, so these key checks agree for any two
    // instances and equality rests on the values.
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
    return true;
  }

  public int hashCode() {
    int result = 1;
    // Example: with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
    result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
    return result;
  }

  public String toString() {
    return "StoreListFragmentArgs{"
        + "offer=" + getOffer()
        + ", catalogId=" + getCatalogId()
        + "}";
  }
}
