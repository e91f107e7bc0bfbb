/*
 * Builds navigation requests that lead away from the nested-graph entry screen to six
 * destinations. Each static factory returns a fresh builder that implements NavDirections and
 * starts with no arguments. The caller chains setters, which store values in the builder's own
 * map, and then passes the builder to navigation. Navigation reads getActionId for the action
 * resource to follow and getArguments for a Bundle that always carries every key, filled with
 * defaults where nothing was set. equals, hashCode and toString read through the same getters, so
 * absent keys show up there as their defaults too.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Every builder's constructor is private, so these factories are the only way to create one; none
 * of them takes a parameter, because every argument has a default.
 */
public class NestedGraphEntryFragmentDirections {
  /**
   * Returns a new builder with an empty map each call, so two navigations never share or leak
   * argument values.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToPublicationFragment actionNestedGraphEntryFragmentToPublicationFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToPublicationFragment();
  }

  /**
   * Leads to the offers destination; the returned builder accepts a catalog and a store id.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToOffersFragment actionNestedGraphEntryFragmentToOffersFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToOffersFragment();
  }

  /**
   * Leads to offer details; the returned builder accepts an offer, an offer id and a createNewItem
   * flag that defaults to true.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToOfferDetailsFragment actionNestedGraphEntryFragmentToOfferDetailsFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToOfferDetailsFragment();
  }

  /**
   * Leads to the store list; the returned builder accepts an offer and a catalog id.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToStoreListFragment actionNestedGraphEntryFragmentToStoreListFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToStoreListFragment();
  }

  /**
   * Leads to store details; the returned builder's only argument is a store.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToStoreDetailsFragment actionNestedGraphEntryFragmentToStoreDetailsFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToStoreDetailsFragment();
  }

  /**
   * Leads to the Incito destination; the returned builder accepts a catalog and a page, as the
   * publication builder does.
   */
  @NonNull
  public static ActionNestedGraphEntryFragmentToIncitoFragment actionNestedGraphEntryFragmentToIncitoFragment(
      ) {
    return new ActionNestedGraphEntryFragmentToIncitoFragment();
  }

  /**
   * Carries catalog, page and catalogId for the publication action; it is mutable and is meant to
   * be filled in before navigating.
   */
  public static class ActionNestedGraphEntryFragmentToPublicationFragment implements NavDirections {
    /**
     * Raw map from argument key to value; a missing key means "never set", which differs from a
     * key mapped to null and is checked by equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToPublicationFragment() {
    }

    /**
     * Stores the value even when it is null, so the key counts as set; a repeated call overwrites
     * the earlier value.
     */
    @NonNull
    public ActionNestedGraphEntryFragmentToPublicationFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    /**
     * The int is boxed to an Integer in the map, and getPage and getArguments unbox it back.
     */
    @NonNull
    public ActionNestedGraphEntryFragmentToPublicationFragment setPage(int page) {
      this.arguments.put("page", page);
      return this;
    }

    /**
     * A null id is kept as a set key; getArguments writes it as a null string either way.
     */
    @NonNull
    public ActionNestedGraphEntryFragmentToPublicationFragment setCatalogId(String catalogId) {
      this.arguments.put("catalogId", catalogId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every call builds a new Bundle from the current map, so later setter calls do not change a
      // Bundle that was returned earlier.
      Bundle __result = new Bundle();
      // The check looks at whether Catalog's declared type implements Parcelable, not at the
      // runtime object; a null value also takes the parcelable branch because casting null always
      // succeeds. The serializable branch is used only when the type is not Parcelable. If neither
      // interface applies, nothing fails at set time and the error only surfaces when the Bundle
      // is built.
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __result.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          // Thrown only for a non-null catalog whose type implements neither interface.
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset catalog is still written as a key with a null value, so a receiver that asks
        // whether the key exists gets true.
        __result.putSerializable("catalog", null);
      }
      if (arguments.containsKey("page")) {
        // The cast unboxes the stored Integer; setPage is the only writer of this key, so the
        // value is always an Integer.
        __result.putInt("page", (int) arguments.get("page"));
      } else {
        // The unset default is 0, the same value getPage returns.
        __result.putInt("page", 0);
      }
      if (arguments.containsKey("catalogId")) {
        __result.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        // A missing catalogId is written as an explicit null string, not left out.
        __result.putString("catalogId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action resource id for this route; navigation uses it to pick the destination and any
      // transition attached to the action.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_publicationFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      // Returns null both when the value was never set and when it was set to null; use the map's
      // presence only inside equals.
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
      // Falls back to 0 when unset, matching the default that getArguments writes.
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionNestedGraphEntryFragmentToPublicationFragment that = (ActionNestedGraphEntryFragmentToPublicationFragment) object;
      // Presence is compared before value, so a builder after setCatalog(null) is not equal to a
      // fresh builder, even though both produce the same Bundle.
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      // Likewise setPage(0) makes a builder unequal to an untouched one, although getPage returns
      // 0 for both.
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
      // Checked last; for two builders of the same class the action id is the same constant, so
      // this never decides the result within this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A standard 31-multiplier hash over the getter values that ignores presence, so builders
      // that are equal always hash the same. For example, a null catalog, page 3 and a null id
      // give 31 → 964 → 29884, then 926404 plus the action id, with int overflow wrapping
      // silently.
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + getPage();
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Uses the getters, so unset fields print as their defaults (null or 0), not as absent.
      return "ActionNestedGraphEntryFragmentToPublicationFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", page=" + getPage()
          + ", catalogId=" + getCatalogId()
          + "}";
    }
  }

  /**
   * Carries a catalog and a store id for the offers action, with the same set-or-default rules as
   * the publication builder.
   */
  public static class ActionNestedGraphEntryFragmentToOffersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToOffersFragment() {
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToOffersFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToOffersFragment setStoreId(String storeId) {
      // The map and Bundle key is "store_id", not "storeId", so the receiving screen has a
      // different key to read than the setter name suggests.
      this.arguments.put("store_id", storeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Same Parcelable-then-Serializable choice as the other builders; a null catalog is written
      // with putParcelable.
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __result.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset catalog becomes an explicit null entry.
        __result.putSerializable("catalog", null);
      }
      if (arguments.containsKey("store_id")) {
        __result.putString("store_id", (String) arguments.get("store_id"));
      } else {
        // An unset store id becomes a null string under "store_id".
        __result.putString("store_id", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id for the offers route.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_offersFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getStoreId() {
      // Returns null when unset, when set to null, or if the key were ever written under "storeId"
      // instead of "store_id".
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
      ActionNestedGraphEntryFragmentToOffersFragment that = (ActionNestedGraphEntryFragmentToOffersFragment) object;
      // Presence and then value are compared for each key, in the same order as the publication
      // builder.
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
      int result = 1;
      // The hash combines catalog, storeId and the action id; null values contribute 0.
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNestedGraphEntryFragmentToOffersFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", storeId=" + getStoreId()
          + "}";
    }
  }

  /**
   * Carries an offer, an offer id and a createNewItem flag for the offer-details action.
   */
  public static class ActionNestedGraphEntryFragmentToOfferDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToOfferDetailsFragment() {
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToOfferDetailsFragment setOffer(Offer offer) {
      this.arguments.put("offer", offer);
      return this;
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToOfferDetailsFragment setOfferId(String offerId) {
      this.arguments.put("offerId", offerId);
      return this;
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToOfferDetailsFragment setCreateNewItem(boolean createNewItem) {
      // The boolean is boxed to a Boolean in the map; setting false is the only way to turn the
      // flag off.
      this.arguments.put("createNewItem", createNewItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Offer is written as a parcelable or serializable value depending on its declared type, and
      // as a parcelable when it is null.
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __result.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          // Raised only from getArguments, for a non-null offer whose type implements neither
          // interface.
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset offer is written as a key with a null value.
        __result.putSerializable("offer", null);
      }
      if (arguments.containsKey("offerId")) {
        __result.putString("offerId", (String) arguments.get("offerId"));
      } else {
        // An unset offerId is written as a null string.
        __result.putString("offerId", null);
      }
      if (arguments.containsKey("createNewItem")) {
        // Unboxes the stored Boolean; only setCreateNewItem writes this key.
        __result.putBoolean("createNewItem", (boolean) arguments.get("createNewItem"));
      } else {
        // The unset default is true, not false, so a plain factory call asks the destination to
        // create a new item.
        __result.putBoolean("createNewItem", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id for the offer-details route.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_offerDetailsFragment;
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
      // Mirrors the getArguments default, so an untouched builder reports true.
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
      ActionNestedGraphEntryFragmentToOfferDetailsFragment that = (ActionNestedGraphEntryFragmentToOfferDetailsFragment) object;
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
      // setCreateNewItem(true) makes a builder unequal to an untouched one, even though both
      // report true and produce the same Bundle.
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
      // The boolean adds 1 for true and 0 for false, so untouched builders and those explicitly
      // set to true hash the same.
      result = 31 * result + (getCreateNewItem() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset flag prints as true, because the getter supplies the default.
      return "ActionNestedGraphEntryFragmentToOfferDetailsFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", offerId=" + getOfferId()
          + ", createNewItem=" + getCreateNewItem()
          + "}";
    }
  }

  /**
   * Carries an offer and a catalog id for the store-list action; catalogId uses the same key
   * spelling as in the publication builder.
   */
  public static class ActionNestedGraphEntryFragmentToStoreListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToStoreListFragment() {
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToStoreListFragment setOffer(Offer offer) {
      this.arguments.put("offer", offer);
      return this;
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToStoreListFragment setCatalogId(String catalogId) {
      this.arguments.put("catalogId", catalogId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The offer is packed by the same declared-type check used for the offer-details builder.
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __result.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset offer still appears in the Bundle with a null value.
        __result.putSerializable("offer", null);
      }
      if (arguments.containsKey("catalogId")) {
        __result.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        // An unset catalogId is written as a null string.
        __result.putString("catalogId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id for the store-list route.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_storeListFragment;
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNestedGraphEntryFragmentToStoreListFragment that = (ActionNestedGraphEntryFragmentToStoreListFragment) object;
      // Presence of offer, then its value, then presence and value of catalogId, then the action
      // id, are compared in turn.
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
      // Null values contribute 0; the result grows by a factor of 31 at each of the three steps.
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNestedGraphEntryFragmentToStoreListFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", catalogId=" + getCatalogId()
          + "}";
    }
  }

  /**
   * Carries a single store argument for the store-details action.
   */
  public static class ActionNestedGraphEntryFragmentToStoreDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToStoreDetailsFragment() {
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToStoreDetailsFragment setStore(Store store) {
      this.arguments.put("store", store);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The only argument; the store is packed as a parcelable or serializable value depending on
      // its declared type.
      if (arguments.containsKey("store")) {
        Store store = (Store) arguments.get("store");
        if (Parcelable.class.isAssignableFrom(Store.class) || store == null) {
          __result.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Store.class)) {
          __result.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          // Fails only while the Bundle is being built, never in setStore.
          throw new UnsupportedOperationException(Store.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Without setStore the Bundle still holds "store" mapped to null.
        __result.putSerializable("store", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id for the store-details route.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_storeDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionNestedGraphEntryFragmentToStoreDetailsFragment that = (ActionNestedGraphEntryFragmentToStoreDetailsFragment) object;
      // An explicit setStore(null) and no call at all give unequal builders.
      if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
        return false;
      }
      if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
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
      // With a null store this reduces to 31 times 31 plus 0, i.e. 961, plus the action id.
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNestedGraphEntryFragmentToStoreDetailsFragment(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + "}";
    }
  }

  /**
   * Carries a catalog and a page for the Incito action, with the same keys and defaults as those
   * fields in the publication builder, but without catalogId.
   */
  public static class ActionNestedGraphEntryFragmentToIncitoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNestedGraphEntryFragmentToIncitoFragment() {
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToIncitoFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    public ActionNestedGraphEntryFragmentToIncitoFragment setPage(int page) {
      this.arguments.put("page", page);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The catalog is packed by the declared-type Parcelable or Serializable check, and a null
      // catalog goes through putParcelable.
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __result.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          // Thrown only for a non-null catalog whose type implements neither interface.
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("catalog", null);
      }
      if (arguments.containsKey("page")) {
        __result.putInt("page", (int) arguments.get("page"));
      } else {
        // An unset page defaults to 0 here and in getPage.
        __result.putInt("page", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id for the Incito route.
      return com.norvera.android.norvera.R.id.action_nestedGraphEntryFragment_to_incitoFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
      // Unboxes the stored Integer, or returns 0 when the key is absent.
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNestedGraphEntryFragmentToIncitoFragment that = (ActionNestedGraphEntryFragmentToIncitoFragment) object;
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      // setPage(0) versus no call makes two builders unequal despite identical Bundles.
      if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
        return false;
      }
      if (getPage() != that.getPage()) {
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
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      // The page is added as its raw int, so builders that differ only by page produce hashes that
      // differ by that amount times 31.
      result = 31 * result + getPage();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output shows the action id followed by catalog and page, with defaults filled in for
      // unset values.
      return "ActionNestedGraphEntryFragmentToIncitoFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", page=" + getPage()
          + "}";
    }
  }
}
