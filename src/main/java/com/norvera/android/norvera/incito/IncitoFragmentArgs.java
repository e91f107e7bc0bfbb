/*
 * Copies the catalog and page arguments from a Bundle into a map and exposes them through typed
 * getters, with value-based equals, hashCode and toString. fromBundle is the only way to get an
 * instance. It always stores both keys, falling back to a null catalog and page 0 when the Bundle
 * lacks them, so the getters never meet an absent key.
 */
package com.norvera.android.norvera.incito;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.sdk.model.Catalog;

import java.io.Serializable;
import java.util.HashMap;

public class IncitoFragmentArgs {
  private final HashMap arguments = new HashMap();

  private IncitoFragmentArgs() {
  }

    @SuppressWarnings("unchecked")
    @NonNull
    public static IncitoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IncitoFragmentArgs __result = new IncitoFragmentArgs();
    // The class loader is set before any read so that a Catalog stored in the bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(IncitoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("catalog")) {
      Catalog catalog;
      // Catalog has to be Parcelable or Serializable to come out of a Bundle. If it is neither,
      // reading fails with UnsupportedOperationException even though the key is present.
      if (Parcelable.class.isAssignableFrom(Catalog.class) || Serializable.class.isAssignableFrom(Catalog.class)) {
        catalog = (Catalog) bundle.get("catalog");
      } else {
        throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("catalog", catalog);
    } else {
      __result.arguments.put("catalog", null);
    }
    if (bundle.containsKey("page")) {
      int page;
      page = bundle.getInt("page");
      __result.arguments.put("page", page);
    } else {
      __result.arguments.put("page", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Catalog getCatalog() {
    return (Catalog) arguments.get("catalog");
  }

  @SuppressWarnings("unchecked")
  public int getPage() {
    // Unboxing the stored Integer cannot hit null, because fromBundle always puts a number under
    // "page".
    return (int) arguments.get("page");
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    IncitoFragmentArgs that = (IncitoFragmentArgs) object;
    if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
      return false;
    }
    if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
      return false;
    }
    if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
      return false;
    }
    if (getPage() != that.getPage()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
    result = 31 * result + getPage();
    return result;
  }

  @Override
  public String toString() {
    return "IncitoFragmentArgs{"
        + "catalog=" + getCatalog()
        + ", page=" + getPage()
        + "}";
  }
}
