/*
 * Reads the offer list's navigation arguments from a Bundle into a map under "catalog" and
 * "store_id" and exposes them through typed getters. Both are optional and come back null when
 * absent. Two instances are equal when both values are equal.
 */
package com.norvera.android.norvera.discovery;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.sdk.model.Catalog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments of the offer list destination: the offers of a catalog or of a store.
 */
public class OffersFragmentArgs {
  /**
   * The map is keyed by the bundle key, and fromBundle puts both keys every time, with null when
   * the bundle lacks one.
   */
  private final HashMap arguments = new HashMap();

  private OffersFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OffersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OffersFragmentArgs __result = new OffersFragmentArgs();
    // Points the bundle at this class's loader so a parcelled Catalog can be rebuilt when it is
    // read.
    bundle.setClassLoader(OffersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("catalog")) {
      // The check is on the Catalog type, not on the value, so a type that is neither Parcelable
      // nor Serializable throws even when the bundle holds null.
      if (Parcelable.class.isAssignableFrom(Catalog.class) || Serializable.class.isAssignableFrom(Catalog.class)) {
        Catalog catalog = (Catalog) bundle.get("catalog");
        __result.arguments.put("catalog", catalog);
      } else {
        throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("catalog", null);
    }
    if (bundle.containsKey("store_id")) {
      String storeId = bundle.getString("store_id");
      __result.arguments.put("store_id", storeId);
    } else {
      __result.arguments.put("store_id", null);
    }
    return __result;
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OffersFragmentArgs that = (OffersFragmentArgs) object;
    // Only fromBundle creates instances, and it always stores both keys, so the value comparisons
    // that follow decide the result.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Built from the same two values that equals compares, so equal instances hash alike.
    result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
    result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OffersFragmentArgs{"
        + "catalog=" + getCatalog()
        + ", storeId=" + getStoreId()
        + "}";
  }
}
