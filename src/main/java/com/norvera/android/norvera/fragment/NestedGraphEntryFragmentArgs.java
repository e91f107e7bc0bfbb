/*
 * Turns a Bundle of navigation arguments into an immutable holder for the nested-graph entry
 * screen, with typed getters, value equality and a readable string form. fromBundle is the only
 * way to build an instance: it reads nine keys and puts every key into the shared map, using a
 * default when the Bundle lacks it. The getters then cast map values back to their types. equals,
 * hashCode and toString all read through those getters, so they see the same defaults.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;

import java.io.Serializable;
import java.util.HashMap;

public class NestedGraphEntryFragmentArgs {
  /**
   * Keyed by the Bundle key strings, so "store_id" keeps its underscore here even though the
   * getter and toString say storeId. fromBundle fills this map once, and nothing changes it
   * afterwards.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so every instance comes from fromBundle and has all nine keys set.
   */
  private NestedGraphEntryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NestedGraphEntryFragmentArgs fromBundle(Bundle bundle) {
    NestedGraphEntryFragmentArgs __result = new NestedGraphEntryFragmentArgs();
    // Without this class loader, bundle.get could fail to unparcel Catalog, Offer, Store or the
    // destination type from the app's classes.
    bundle.setClassLoader(NestedGraphEntryFragmentArgs.class.getClassLoader());
    // If the key is missing, the default is InternalDestination.NULL rather than null. That keeps
    // getDestination non-null for callers.
    if (bundle.containsKey("destination")) {
      if (Parcelable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class)
          || Serializable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class)) {
        NestedGraphEntryFragment.InternalDestination destination = (NestedGraphEntryFragment.InternalDestination) bundle.get("destination");
        // An explicit null under the key is rejected, unlike a missing key. Bundle.get returns
        // null for both cases, so the containsKey check above is what tells them apart.
        if (destination == null) {
          throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("destination", destination);
      } else {
        // Reached only when the target type is neither Parcelable nor Serializable, because
        // bundle.get could not have stored such an object.
        throw new UnsupportedOperationException(NestedGraphEntryFragment.InternalDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("destination", NestedGraphEntryFragment.InternalDestination.NULL);
    }
    if (bundle.containsKey("catalog")) {
      if (Parcelable.class.isAssignableFrom(Catalog.class)
          || Serializable.class.isAssignableFrom(Catalog.class)) {
        Catalog catalog = (Catalog) bundle.get("catalog");
        // Unlike destination, a present key with a null value is stored as null.
        __result.arguments.put("catalog", catalog);
      } else {
        throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("catalog", null);
    }
    if (bundle.containsKey("page")) {
      int page;
      // getInt returns 0 when the stored value is not an int, which matches the default used when
      // the key is missing.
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
    if (bundle.containsKey("store_id")) {
      String storeId;
      storeId = bundle.getString("store_id");
      __result.arguments.put("store_id", storeId);
    } else {
      __result.arguments.put("store_id", null);
    }
    if (bundle.containsKey("offer")) {
      if (Parcelable.class.isAssignableFrom(Offer.class)
          || Serializable.class.isAssignableFrom(Offer.class)) {
        Offer offer = (Offer) bundle.get("offer");
        __result.arguments.put("offer", offer);
      } else {
        throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("offer", null);
    }
    if (bundle.containsKey("offerId")) {
      String offerId;
      offerId = bundle.getString("offerId");
      __result.arguments.put("offerId", offerId);
    } else {
      __result.arguments.put("offerId", null);
    }
    if (bundle.containsKey("createNewItem")) {
      boolean createNewItem;
      createNewItem = bundle.getBoolean("createNewItem");
      __result.arguments.put("createNewItem", createNewItem);
    } else {
      // The default is true, so leaving the key out means a new item is created.
      __result.arguments.put("createNewItem", true);
    }
    if (bundle.containsKey("store")) {
      if (Parcelable.class.isAssignableFrom(Store.class)
          || Serializable.class.isAssignableFrom(Store.class)) {
        Store store = (Store) bundle.get("store");
        __result.arguments.put("store", store);
      } else {
        throw new UnsupportedOperationException(Store.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("store", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public NestedGraphEntryFragment.InternalDestination getDestination() {
    return (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
  }

  @SuppressWarnings("unchecked")
  public Catalog getCatalog() {
    return (Catalog) arguments.get("catalog");
  }

  @SuppressWarnings("unchecked")
  public int getPage() {
    // Unboxes the stored Integer. This cannot hit a missing key, because fromBundle always puts
    // "page".
    return (int) arguments.get("page");
  }

  @SuppressWarnings("unchecked")
  public String getCatalogId() {
    return (String) arguments.get("catalogId");
  }

  @SuppressWarnings("unchecked")
  public String getStoreId() {
    // The key is "store_id", not "storeId", and it has to match the key read in fromBundle.
    return (String) arguments.get("store_id");
  }

  @SuppressWarnings("unchecked")
  public Offer getOffer() {
    return (Offer) arguments.get("offer");
  }

  @SuppressWarnings("unchecked")
  public String getOfferId() {
    return (String) arguments.get("offerId");
  }

  @SuppressWarnings("unchecked")
  public boolean getCreateNewItem() {
    // Unboxes the stored Boolean, which is true when the Bundle had no "createNewItem".
    return (boolean) arguments.get("createNewItem");
  }

  @SuppressWarnings("unchecked")
  public Store getStore() {
    return (Store) arguments.get("store");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NestedGraphEntryFragmentArgs that = (NestedGraphEntryFragmentArgs) object;
    // Each argument is checked twice, first for key presence and then for value. Object values are
    // null-safe, so two nulls count as equal.
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
      return false;
    }
    if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
      return false;
    }
    if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
      return false;
    }
    // Primitive arguments are compared with != after unboxing, not with equals.
    if (getPage() != that.getPage()) {
      return false;
    }
    if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
      return false;
    }
    if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
      return false;
    }
    if (arguments.containsKey("store_id") != that.arguments.containsKey("store_id")) {
      return false;
    }
    if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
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
    // Boolean flags are compared directly, so false and the default true differ.
    if (getCreateNewItem() != that.getCreateNewItem()) {
      return false;
    }
    if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
      return false;
    }
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold in the same order as equals, with null counting as 0 and the
    // boolean as 1 or 0. Equal objects therefore hash equally. Each later step multiplies the
    // earlier terms again. For example, page is followed by six more steps, so two args that
    // differ only in page 2 versus 3 differ in hash by 31^6 = 887,503,681. Larger sums wrap around
    // in int arithmetic.
    int result = 1;
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
    result = 31 * result + getPage();
    result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
    result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
    result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
    result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
    // Counts as 1 or 0 and is multiplied by 31 only once more, so flipping it changes the hash by
    // 31.
    result = 31 * result + (getCreateNewItem() ? 1 : 0);
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the getter values, so defaults show up here. A missing destination prints as the NULL
    // constant, and the label reads storeId even though the key is store_id.
    return "NestedGraphEntryFragmentArgs{"
        + "destination=" + getDestination()
        + ", catalog=" + getCatalog()
        + ", page=" + getPage()
        + ", catalogId=" + getCatalogId()
        + ", storeId=" + getStoreId()
        + ", offer=" + getOffer()
        + ", offerId=" + getOfferId()
        + ", createNewItem=" + getCreateNewItem()
        + ", store=" + getStore()
        + "}";
  }
}
