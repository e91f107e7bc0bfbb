/*
 * Reads a fragment's argument Bundle into a map with defaults: catalog null, page 0 and catalogId
 * null when a key is absent. The private constructor means instances come only from fromBundle, so
 * all three keys are always in the map and the typed getters just cast them back. equals and
 * hashCode compare those three values.
 */
package com.norvera.android.norvera.pagedpublication;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Catalog;

import java.io.Serializable;
import java.util.HashMap;

public class PublicationFragmentArgs {
  private final HashMap arguments = new HashMap();

  private PublicationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PublicationFragmentArgs fromBundle(Bundle bundle) {
    PublicationFragmentArgs __result = new PublicationFragmentArgs();
    // The Bundle needs the app class loader before the Catalog Parcelable can be unmarshalled by
    // bundle.get.
    bundle.setClassLoader(PublicationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("catalog")) {
      // Both checks are on the Catalog class itself, so the result is the same on every call. It
      // throws only if Catalog is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(Catalog.class) || Serializable.class.isAssignableFrom(Catalog.class)) {
        Catalog catalog = (Catalog) bundle.get("catalog");
        __result.arguments.put("catalog", catalog);
      } else {
        throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    if (bundle.containsKey("catalogId")) {
      String catalogId;
      catalogId = bundle.getString("catalogId");
      __result.arguments.put("catalogId", catalogId);
    } else {
      __result.arguments.put("catalogId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Catalog getCatalog() {
    return (Catalog) arguments.get("catalog");
  }

  @SuppressWarnings("unchecked")
  public int getPage() {
    // Unboxing cannot hit null here, because fromBundle always stores an int, 0 by default.
    return (int) arguments.get("page");
  }

  @SuppressWarnings("unchecked")
  public String getCatalogId() {
    return (String) arguments.get("catalogId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PublicationFragmentArgs that = (PublicationFragmentArgs) object;
    // fromBundle puts every key, so these containsKey checks match for any two instances, and the
    // value checks decide the result.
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
    if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
      return false;
    }
    if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The usual 31-based combination. With all defaults (nulls and page 0) it gives
    // ((1·31+0)·31+0)·31+0 = 29791.
    int result = 1;
    result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
    result = 31 * result + getPage();
    result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PublicationFragmentArgs{" +
        "catalog=" + getCatalog() +
        ", page=" + getPage() +
        ", catalogId=" + getCatalogId() +
        "}";
  }
}
