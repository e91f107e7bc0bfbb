/*
 * Builds the navigation actions that leave the offer details screen, each as a nested
 * NavDirections class that keeps its arguments in a private map. A caller gets an action from one
 * of the static factories, fills optional arguments through chained setters and hands the action
 * to navigation, which reads getActionId and getArguments. getArguments copies each argument into
 * a new Bundle and writes a default (null, true or 0) for any argument never set, so the receiving
 * screen finds every key. equals and hashCode cover the argument values and the action id.
 */
package com.norvera.android.norvera.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.norvera.R;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions that leave the offer details.
 */
public class OfferDetailsFragmentDirections {
  private OfferDetailsFragmentDirections() {
  }

  /**
   * Returns an action with no arguments set; its Bundle then carries a null offer, a null offerId
   * and createNewItem true.
   */
  @NonNull
  public static ActionOfferDetailsFragmentSelf actionOfferDetailsFragmentSelf() {
    return new ActionOfferDetailsFragmentSelf();
  }

  @NonNull
  public static ActionOfferDetailsFragmentToPublicationFragment actionOfferDetailsFragmentToPublicationFragment() {
    return new ActionOfferDetailsFragmentToPublicationFragment();
  }

  /**
   * This is the only factory with a required argument, and the constructor rejects a null offer
   * with IllegalArgumentException.
   */
  @NonNull
  public static ActionOfferDetailsFragmentToPhotoViewFragment actionOfferDetailsFragmentToPhotoViewFragment(@NonNull Offer offer) {
    return new ActionOfferDetailsFragmentToPhotoViewFragment(offer);
  }

  @NonNull
  public static ActionOfferDetailsFragmentToStoreListFragment actionOfferDetailsFragmentToStoreListFragment() {
    return new ActionOfferDetailsFragmentToStoreListFragment();
  }

  @NonNull
  public static ActionOfferDetailsFragmentToStoreDetailsFragment actionOfferDetailsFragmentToStoreDetailsFragment() {
    return new ActionOfferDetailsFragmentToStoreDetailsFragment();
  }

  public static class ActionOfferDetailsFragmentSelf implements NavDirections {
    /**
     * Holds only the arguments passed to the setters. An absent key and a key set to null give the
     * same getter result, but equals tells them apart.
     */
    private final HashMap arguments = new HashMap();

    private ActionOfferDetailsFragmentSelf() {
    }

    @NonNull
    public ActionOfferDetailsFragmentSelf setOffer(@Nullable Offer offer) {
      this.arguments.put("offer", offer);
      return this;
    }

    @NonNull
    public ActionOfferDetailsFragmentSelf setOfferId(@Nullable String offerId) {
      this.arguments.put("offerId", offerId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every branch below writes its key, so fromBundle on the receiving side always finds the
      // key and reads the value sent rather than its own default.
      Bundle __result = new Bundle();
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        // A Parcelable Offer class, or a null offer, goes in through putParcelable.
        // Parcelable.class.cast passes null through, so a null offer never reaches the
        // Serializable branch or the exception.
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __result.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset offer is written as an explicit null, so containsKey on the receiving Bundle is
        // still true and the value read is null.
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
        // An unset flag travels as true, matching what getCreateNewItem reports for a missing key.
        __result.putBoolean("createNewItem", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation resolves this id in the navigation graph to find the destination. The id also
      // takes part in equals and hashCode, so two actions with equal arguments but different ids
      // differ.
      return R.id.action_offerDetailsFragment_self;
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
      // A missing key yields true without unboxing; a stored value is unboxed from the Boolean in
      // the map.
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
      ActionOfferDetailsFragmentSelf that = (ActionOfferDetailsFragmentSelf) object;
      // Comparing key presence first makes an unset argument differ from one set to null, even
      // though both getters then return null.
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
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
      result = 31 * result + (getCreateNewItem() ? 1 : 0);
      // Each argument's hash is folded in with a factor of 31, then the action id is added the
      // same way. Example: with only offerId "a" set ("a".hashCode() is 97), result goes 1, 31,
      // 1058, 32799, then 1016769 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferDetailsFragmentSelf(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", offerId=" + getOfferId()
          + ", createNewItem=" + getCreateNewItem()
          + "}";
    }
  }

  /**
   * Carries catalog, page and catalogId to the publication screen. Each of the three is written to
   * the Bundle, with a default when unset.
   */
  public static class ActionOfferDetailsFragmentToPublicationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOfferDetailsFragmentToPublicationFragment() {
    }

    @NonNull
    public ActionOfferDetailsFragmentToPublicationFragment setCatalogId(@Nullable String catalogId) {
      this.arguments.put("catalogId", catalogId);
      return this;
    }

    @NonNull
    public ActionOfferDetailsFragmentToPublicationFragment setPage(int page) {
      // The int is boxed into the map; getPage and getArguments unbox it again.
      this.arguments.put("page", page);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        // This follows the same Parcelable-first, then Serializable order as the offer argument,
        // applied to the Catalog class.
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __result.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __result.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putParcelable("catalog", null);
      }
      if (arguments.containsKey("page")) {
        __result.putInt("page", (int) arguments.get("page"));
      } else {
        // An unset page is sent as 0, the same value getPage reports for a missing key.
        __result.putInt("page", 0);
      }
      if (arguments.containsKey("catalogId")) {
        __result.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        __result.putString("catalogId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offerDetailsFragment_to_publicationFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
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
      ActionOfferDetailsFragmentToPublicationFragment that = (ActionOfferDetailsFragmentToPublicationFragment) object;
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
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      // Example: with only page 3 set, result goes 1, 31, 964, 29884, and the action id is then
      // added to 31 × 29884 = 926404.
      result = 31 * result + getPage();
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferDetailsFragmentToPublicationFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", page=" + getPage()
          + ", catalogId=" + getCatalogId()
          + "}";
    }
  }

  public static class ActionOfferDetailsFragmentToPhotoViewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOfferDetailsFragmentToPhotoViewFragment(@NonNull Offer offer) {
      if (offer == null) {
        throw new IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("offer", offer);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the branch is always taken and the Bundle
      // always carries "offer". Parcelable is preferred over Serializable, as in the other
      // actions.
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __result.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __result.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offerDetailsFragment_to_photoViewFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Offer getOffer() {
      return (Offer) arguments.get("offer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionOfferDetailsFragmentToPhotoViewFragment that = (ActionOfferDetailsFragmentToPhotoViewFragment) object;
      if (arguments.containsKey("offer") != that.arguments.containsKey("offer")) {
        return false;
      }
      if (getOffer() != null ? !getOffer().equals(that.getOffer()) : that.getOffer() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferDetailsFragmentToPhotoViewFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + "}";
    }
  }

  /**
   * Carries offer and catalogId to the store list screen; each goes into the Bundle as null when
   * unset.
   */
  public static class ActionOfferDetailsFragmentToStoreListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOfferDetailsFragmentToStoreListFragment() {
    }

    @NonNull
    public ActionOfferDetailsFragmentToStoreListFragment setOffer(@Nullable Offer offer) {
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
      if (arguments.containsKey("catalogId")) {
        __result.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        __result.putString("catalogId", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offerDetailsFragment_to_storeListFragment;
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
      ActionOfferDetailsFragmentToStoreListFragment that = (ActionOfferDetailsFragmentToStoreListFragment) object;
      if (arguments.containsKey("offer") != that.arguments.containsKey("offer")) {
        return false;
      }
      // Offers are compared with Offer.equals, so the outcome depends on how Offer defines
      // equality.
      if (getOffer() != null ? !getOffer().equals(that.getOffer()) : that.getOffer() != null) {
        return false;
      }
      if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
        return false;
      }
      if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferDetailsFragmentToStoreListFragment(actionId=" + getActionId() + "){"
          + "offer=" + getOffer()
          + ", catalogId=" + getCatalogId()
          + "}";
    }
  }

  /**
   * Carries a single Store to the store details screen; an unset store travels as null.
   */
  public static class ActionOfferDetailsFragmentToStoreDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOfferDetailsFragmentToStoreDetailsFragment() {
    }

    @NonNull
    public ActionOfferDetailsFragmentToStoreDetailsFragment setStore(@Nullable Store store) {
      this.arguments.put("store", store);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("store")) {
        Store store = (Store) arguments.get("store");
        // The check is made on the declared Store class, not on the runtime class. A subclass such
        // as StoreClusterItem therefore takes the same branch as a plain Store.
        if (Parcelable.class.isAssignableFrom(Store.class) || store == null) {
          __result.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Store.class)) {
          __result.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          throw new UnsupportedOperationException(Store.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putParcelable("store", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offerDetailsFragment_to_storeDetailsFragment;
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
      ActionOfferDetailsFragmentToStoreDetailsFragment that = (ActionOfferDetailsFragmentToStoreDetailsFragment) object;
      if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
        return false;
      }
      if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferDetailsFragmentToStoreDetailsFragment(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + "}";
    }
  }

}
