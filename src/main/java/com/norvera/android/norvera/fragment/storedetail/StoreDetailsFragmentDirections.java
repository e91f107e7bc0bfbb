/*
 * Builds navigation requests that leave the store details screen for four destinations, each as a
 * NavDirections object that carries its own action id and argument bundle. A caller gets a builder
 * from a static factory method, fills it through chained setters that store values in a private
 * raw HashMap, and hands it to the navigation library, which reads getActionId and getArguments.
 * getArguments turns the map into a Bundle and writes each key it handles even when unset, using a
 * default in that case. The getters, equals, hashCode and toString all read the same map, so two
 * builders are equal only when they hold the same keys and values and share an action id.
 */
package com.norvera.android.norvera.fragment.storedetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds no state itself; each nested class owns its own argument map, so builders from different
 * factory calls never share values.
 */
public class StoreDetailsFragmentDirections {
  /**
   * Returns a fresh, empty builder on each call; unset arguments fall back to the defaults applied
   * in its getArguments.
   */
  @NonNull
  public static ActionStoreDetailsFragmentToPublicationFragment actionStoreDetailsFragmentToPublicationFragment(
      ) {
    return new ActionStoreDetailsFragmentToPublicationFragment();
  }

  /**
   * Each call yields a new builder with nothing set, so its createNewItem reads as true until a
   * caller changes it.
   */
  @NonNull
  public static ActionStoreDetailsFragmentToOfferDetailsFragment actionStoreDetailsFragmentToOfferDetailsFragment(
      ) {
    return new ActionStoreDetailsFragmentToOfferDetailsFragment();
  }

  /**
   * The builder starts empty; only its store_id can be filled through a setter.
   */
  @NonNull
  public static ActionStoreDetailsFragmentToOffersFragment actionStoreDetailsFragmentToOffersFragment(
      ) {
    return new ActionStoreDetailsFragmentToOffersFragment();
  }

  /**
   * A new builder per call; catalog and page stay unset until their setters run.
   */
  @NonNull
  public static ActionStoreDetailsFragmentToIncitoFragment actionStoreDetailsFragmentToIncitoFragment(
      ) {
    return new ActionStoreDetailsFragmentToIncitoFragment();
  }

  /**
   * Carries a catalog, a page and a catalogId to the publication destination; the setters return
   * this so calls can be chained before navigating.
   */
  public static class ActionStoreDetailsFragmentToPublicationFragment implements NavDirections {
    /**
     * Records which arguments were set explicitly: key presence matters as much as the value,
     * because equals compares presence and the getters choose defaults by it.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so instances come only from the outer class's factory method.
     */
    private ActionStoreDetailsFragmentToPublicationFragment() {
    }

    /**
     * A null catalog still counts as set, since the key is stored with a null value.
     */
    @NonNull
    public ActionStoreDetailsFragmentToPublicationFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    /**
     * The int is boxed into the map; getPage and getArguments unbox it again.
     */
    @NonNull
    public ActionStoreDetailsFragmentToPublicationFragment setPage(int page) {
      this.arguments.put("page", page);
      return this;
    }

    /**
     * Builds a new Bundle on each call, so changes to the builder after this call do not reach a
     * Bundle already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every handled key is written, even when unset, so the receiving side finds each one in the
      // Bundle.
      Bundle __result = new Bundle();
      // Sent as parcelable when Catalog implements Parcelable or the value is null, as
      // serializable when it only implements Serializable, and otherwise the call throws.
      if (arguments.containsKey("catalog")) {
        Object value = arguments.get("catalog");
        // A null value takes this branch whatever Catalog's type, because a null reference casts
        // to Parcelable without error.
        if (Parcelable.class.isAssignableFrom(Catalog.class) || value == null) {
          __result.putParcelable("catalog", (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          // Serializable.class.cast checks the value at run time before it is stored.
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(value));
        } else {
          // Reached only when Catalog implements neither interface and the value is non-null; the
          // exception aborts building the Bundle.
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset catalog becomes an explicit null entry under the same key.
        __result.putSerializable("catalog", null);
      }
      // An unset page becomes 0, matching the fallback in getPage.
      if (arguments.containsKey("page")) {
        int value = (int) arguments.get("page");
        __result.putInt("page", value);
      } else {
        __result.putInt("page", 0);
      }
      // No setter here writes catalogId, so the key is written from the map when present and as
      // null otherwise.
      if (arguments.containsKey("catalogId")) {
        String value = (String) arguments.get("catalogId");
        __result.putString("catalogId", value);
      } else {
        __result.putString("catalogId", null);
      }
      return __result;
    }

    /**
     * Returns null both when the catalog was never set and when it was set to null; key presence
     * tells these apart.
     */
    @SuppressWarnings("unchecked")
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    /**
     * Falls back to 0 when no page was set, the same default getArguments writes.
     */
    public int getPage() {
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @SuppressWarnings("unchecked")
    public String getCatalogId() {
      return (String) arguments.get("catalogId");
    }

    /**
     * Compares key presence before values, so a builder given setPage(0) differs from one with no
     * page even though both read 0.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreDetailsFragmentToPublicationFragment that = (ActionStoreDetailsFragmentToPublicationFragment) object;
      // A present key holding null and an absent key read the same through getCatalog, so this
      // presence check is what keeps them apart.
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
      // Two builders of this class always return the same action id, so this check never decides
      // the result on its own.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes each field with the usual multiply-by-31 scheme starting from 1; with no catalog, page
     * 2 and no catalogId the value runs 31, then 963, then 29853, and the last step multiplies by
     * 31 and adds the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      // Uses getPage, so an unset page and a page set to 0 hash alike even though equals separates
      // them.
      result = 31 * result + getPage();
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows values through the getters, so unset fields print as their defaults, for example
     * page=0.
     */
    @Override
    public String toString() {
      return "ActionStoreDetailsFragmentToPublicationFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", page=" + getPage()
          + ", catalogId=" + getCatalogId()
          + "}";
    }

    /**
     * Identifies the navigation action in the app's resources; the navigation library uses it to
     * find the destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_storeDetailsFragment_to_publicationFragment;
    }
  }

  /**
   * Carries an offer, an offerId and a createNewItem flag to the offer details destination.
   */
  public static class ActionStoreDetailsFragmentToOfferDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoreDetailsFragmentToOfferDetailsFragment() {
    }

    /**
     * Only the offer has a setter; offerId and createNewItem keep their defaults unless their keys
     * are present in the map.
     */
    @NonNull
    public ActionStoreDetailsFragmentToOfferDetailsFragment setOffer(Offer offer) {
      this.arguments.put("offer", offer);
      return this;
    }

    /**
     * Follows the same rule as the other builders: each key is written, with null or a fixed
     * default when unset.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("offer")) {
        Object value = arguments.get("offer");
        // A null offer is stored as a parcelable null whatever Offer's type.
        if (Parcelable.class.isAssignableFrom(Offer.class) || value == null) {
          __result.putParcelable("offer", (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(value));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("offer", null);
      }
      // The offerId key is written as null when absent, so a reader finds it present with no
      // value.
      if (arguments.containsKey("offerId")) {
        String value = (String) arguments.get("offerId");
        __result.putString("offerId", value);
      } else {
        __result.putString("offerId", null);
      }
      // Unboxes the stored flag; when the key is absent the Bundle gets true.
      if (arguments.containsKey("createNewItem")) {
        boolean value = (boolean) arguments.get("createNewItem");
        __result.putBoolean("createNewItem", value);
      } else {
        // True is the default here, unlike the false a missing boolean would otherwise give, and
        // it matches getCreateNewItem.
        __result.putBoolean("createNewItem", true);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public Offer getOffer() {
      return (Offer) arguments.get("offer");
    }

    @SuppressWarnings("unchecked")
    public String getOfferId() {
      return (String) arguments.get("offerId");
    }

    /**
     * Returns true when the flag was never set, mirroring getArguments.
     */
    public boolean getCreateNewItem() {
      return arguments.containsKey("createNewItem") ? (boolean) arguments.get("createNewItem") : true;
    }

    /**
     * Checks presence and value for offer, offerId and createNewItem in turn, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreDetailsFragmentToOfferDetailsFragment that = (ActionStoreDetailsFragmentToOfferDetailsFragment) object;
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
      // An unset flag and one set to true read the same but still make two builders unequal here.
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

    /**
     * The flag adds 1 when true and 0 when false, so with no offer and no offerId the value runs
     * 31, 961, 29792, then times 31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
      // Uses the getter, so an unset flag contributes 1.
      result = 31 * result + (getCreateNewItem() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStoreDetailsFragmentToOfferDetailsFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", offerId=" + getOfferId()
          + ", createNewItem=" + getCreateNewItem()
          + "}";
    }

    /**
     * The action id that links this builder to the offer details destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_storeDetailsFragment_to_offerDetailsFragment;
    }
  }

  /**
   * Carries a store id, and a catalog when present in the map, to the offers destination.
   */
  public static class ActionStoreDetailsFragmentToOffersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoreDetailsFragmentToOffersFragment() {
    }

    /**
     * The value goes under the key store_id, which getArguments and getStoreId also use.
     */
    @NonNull
    public ActionStoreDetailsFragmentToOffersFragment setStoreId(String storeId) {
      this.arguments.put("store_id", storeId);
      return this;
    }

    /**
     * Writes catalog and store_id; both become null entries when their keys are absent.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // No setter here stores a catalog, so this branch runs only when the key is already in the
      // map.
      if (arguments.containsKey("catalog")) {
        Object value = arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || value == null) {
          __result.putParcelable("catalog", (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(value));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("catalog", null);
      }
      // The store id is copied as a String under the same key; null when unset.
      if (arguments.containsKey("store_id")) {
        String value = (String) arguments.get("store_id");
        __result.putString("store_id", value);
      } else {
        __result.putString("store_id", null);
      }
      return __result;
    }

    /**
     * Returns null unless a catalog is present in the map.
     */
    @SuppressWarnings("unchecked")
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public String getStoreId() {
      return (String) arguments.get("store_id");
    }

    /**
     * Equality needs matching key presence and values for catalog and store_id, plus the same
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreDetailsFragmentToOffersFragment that = (ActionStoreDetailsFragmentToOffersFragment) object;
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

    /**
     * With no catalog and store id "a", the value runs 31, then 31*31 plus "a".hashCode() (97) for
     * 1058, then times 31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStoreDetailsFragmentToOffersFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", storeId=" + getStoreId()
          + "}";
    }

    /**
     * The action id for the offers destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_storeDetailsFragment_to_offersFragment;
    }
  }

  /**
   * Carries a catalog and a page to the Incito destination, with the same defaults as the
   * publication builder but no catalogId.
   */
  public static class ActionStoreDetailsFragmentToIncitoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStoreDetailsFragmentToIncitoFragment() {
    }

    @NonNull
    public ActionStoreDetailsFragmentToIncitoFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    public ActionStoreDetailsFragmentToIncitoFragment setPage(int page) {
      this.arguments.put("page", page);
      return this;
    }

    /**
     * Writes catalog, as parcelable or serializable by Catalog's type, and page, defaulting to
     * null and 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("catalog")) {
        Object value = arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || value == null) {
          __result.putParcelable("catalog", (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(value));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("catalog", null);
      }
      // An unset page is written as 0 so the receiver always finds an int.
      if (arguments.containsKey("page")) {
        int value = (int) arguments.get("page");
        __result.putInt("page", value);
      } else {
        __result.putInt("page", 0);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    /**
     * Defaults to 0, in step with getArguments.
     */
    public int getPage() {
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    /**
     * Compares catalog and page presence and values, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStoreDetailsFragmentToIncitoFragment that = (ActionStoreDetailsFragmentToIncitoFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For no catalog and page 3: 31, then 964, then times 31 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + getPage();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStoreDetailsFragmentToIncitoFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", page=" + getPage()
          + "}";
    }

    /**
     * The action id for the Incito destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_storeDetailsFragment_to_incitoFragment;
    }
  }
}
