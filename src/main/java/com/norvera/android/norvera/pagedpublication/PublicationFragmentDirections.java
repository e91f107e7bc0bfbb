/*
 * Turns requests to leave the publication screen into NavDirections objects, each pairing a fixed
 * R.id action with a Bundle of arguments. A caller gets an instance from one of the static
 * factories, may chain setters that store values in that instance's own map, and then hands it to
 * the navigation library, which reads getActionId and getArguments. getArguments writes every key
 * the class knows about, taking the stored value when its key is present and a default when it is
 * not. equals and hashCode cover the stored values and the action id, so two requests built with
 * the same calls match.
 */
package com.norvera.android.norvera.pagedpublication;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and nested classes; each nested class is built solely through its
 * factory, because its constructor is private.
 */
public class PublicationFragmentDirections {
  /**
   * Each call returns a fresh instance with an empty map, so setters on one request never show up
   * in another.
   */
  @NonNull
  public static ActionPublicationFragmentToOffersFragment actionPublicationFragmentToOffersFragment(
      ) {
    return new ActionPublicationFragmentToOffersFragment();
  }

  /**
   * Targets the publication screen itself; chain setCatalog and setPage to choose what it opens
   * with.
   */
  @NonNull
  public static ActionPublicationFragmentSelf actionPublicationFragmentSelf() {
    return new ActionPublicationFragmentSelf();
  }

  /**
   * Only catalogId can be set on the result; getArguments still writes an offer key, which is null
   * unless the map holds one.
   */
  @NonNull
  public static ActionPublicationFragmentToStoreListFragment actionPublicationFragmentToStoreListFragment(
      ) {
    return new ActionPublicationFragmentToStoreListFragment();
  }

  /**
   * Only offerId has a setter here, so offer and createNewItem reach the Bundle as their defaults,
   * null and true.
   */
  @NonNull
  public static ActionPublicationFragmentToOfferDetailsFragment actionPublicationFragmentToOfferDetailsFragment(
      ) {
    return new ActionPublicationFragmentToOfferDetailsFragment();
  }

  /**
   * Carries a catalog and a page, both set through chained setters, to the Incito action.
   */
  @NonNull
  public static ActionPublicationFragmentToIncitoFragment actionPublicationFragmentToIncitoFragment(
      ) {
    return new ActionPublicationFragmentToIncitoFragment();
  }

  @SuppressWarnings("unused")
  public static class ActionPublicationFragmentToOffersFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; a key appears only after its setter runs, even when the
     * value passed is null, and getArguments and equals both treat presence as separate from the
     * value.
     */
    private final HashMap arguments = new HashMap();

    private ActionPublicationFragmentToOffersFragment() {
    }

    /**
     * Returns this so calls can be chained; passing null still adds the key, so getArguments then
     * takes the Parcelable branch with a null value.
     */
    @NonNull
    public ActionPublicationFragmentToOffersFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      // Every known key is always written, present or not, so the receiving screen never finds one
      // missing; absent values become null.
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        // The test is on the declared Catalog class, not on the value, so the branch is the same
        // for every call; only a null value skips the type test and is stored as a null
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __outArgs.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __outArgs.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          // Reached only when Catalog is neither Parcelable nor Serializable and the value is
          // non-null; the exception surfaces when the library asks for the arguments, not when
          // setCatalog runs.
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArgs.putSerializable("catalog", null);
      }
      // No setter in this class stores store_id, so the Bundle gets null here and getStoreId
      // returns null unless the map was filled some other way.
      if (arguments.containsKey("store_id")) {
        __outArgs.putString("store_id", (String) arguments.get("store_id"));
      } else {
        __outArgs.putString("store_id", null);
      }
      return __outArgs;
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
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionPublicationFragmentToOffersFragment that = (ActionPublicationFragmentToOffersFragment) object;
      // Presence is compared before value, so a request where setCatalog(null) was called is not
      // equal to one where it never was, even though both getCatalog calls return null.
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
      // Uses the usual 31-multiplier fold over the values only, not key presence; requests that
      // differ only in whether a null was set share a hash, which is allowed because equals
      // already tells them apart.
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPublicationFragmentToOffersFragment(actionId=" + getActionId() + "){"
        + "catalog=" + getCatalog()
        + ", storeId=" + getStoreId()
        + "}";
    }

    @Override
    public int getActionId() {
      // The action id is the resource the navigation graph uses to pick the destination; equals
      // and hashCode include it too.
      return R.id.action_publicationFragment_to_offersFragment;
    }
  }

  @SuppressWarnings("unused")
  public static class ActionPublicationFragmentSelf implements NavDirections {
    /**
     * Same key-presence rules as the other requests: a key exists only once its setter has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionPublicationFragmentSelf() {
    }

    @NonNull
    public ActionPublicationFragmentSelf setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    public ActionPublicationFragmentSelf setPage(int page) {
      // The int is boxed as an Integer, so the stored page is never null and the unboxing in
      // getArguments and getPage cannot throw for values set here.
      this.arguments.put("page", page);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __outArgs.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __outArgs.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArgs.putSerializable("catalog", null);
      }
      if (arguments.containsKey("page")) {
        __outArgs.putInt("page", (Integer) arguments.get("page"));
      } else {
        // With no page set, the Bundle gets 0, which matches what getPage returns in that case.
        __outArgs.putInt("page", 0);
      }
      // The map gains catalogId only from a setter, and this class has none for it, so the Bundle
      // gets null from the else branch.
      if (arguments.containsKey("catalogId")) {
        __outArgs.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        __outArgs.putString("catalogId", null);
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
      // Falls back to 0 when the key is absent, so callers cannot tell an unset page from
      // setPage(0) through this getter alone.
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCatalogId() {
      return (String) arguments.get("catalogId");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionPublicationFragmentSelf that = (ActionPublicationFragmentSelf) object;
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      // Checked separately from the value: setPage(0) and no setPage both give getPage() == 0, yet
      // the two requests are not equal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      // The page adds to the hash directly; for example, with no catalog, page 3 and no catalogId
      // the running value goes 1, 31, 964, 29884 before the action id is folded in.
      result = 31 * result + getPage();
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPublicationFragmentSelf(actionId=" + getActionId() + "){"
        + "catalog=" + getCatalog()
        + ", page=" + getPage()
        + ", catalogId=" + getCatalogId()
        + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_publicationFragment_self;
    }
  }

  @SuppressWarnings("unused")
  public static class ActionPublicationFragmentToStoreListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPublicationFragmentToStoreListFragment() {
    }

    @NonNull
    public ActionPublicationFragmentToStoreListFragment setCatalogId(String catalogId) {
      this.arguments.put("catalogId", catalogId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      // The offer key is handled the same way as catalog elsewhere: the branch is chosen by the
      // declared Offer type, and a null value goes in as a null Parcelable.
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __outArgs.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __outArgs.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArgs.putSerializable("offer", null);
      }
      // Set through setCatalogId; when the key is absent the destination reads null.
      if (arguments.containsKey("catalogId")) {
        __outArgs.putString("catalogId", (String) arguments.get("catalogId"));
      } else {
        __outArgs.putString("catalogId", null);
      }
      return __outArgs;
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
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionPublicationFragmentToStoreListFragment that = (ActionPublicationFragmentToStoreListFragment) object;
      // Both offer and catalogId are compared by presence and then by value, so the getters alone
      // do not decide equality.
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
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPublicationFragmentToStoreListFragment(actionId=" + getActionId() + "){"
        + "offer=" + getOffer()
        + ", catalogId=" + getCatalogId()
        + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_publicationFragment_to_storeListFragment;
    }
  }

  @SuppressWarnings("unused")
  public static class ActionPublicationFragmentToOfferDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPublicationFragmentToOfferDetailsFragment() {
    }

    @NonNull
    public ActionPublicationFragmentToOfferDetailsFragment setOfferId(String offerId) {
      this.arguments.put("offerId", offerId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("offer")) {
        Offer offer = (Offer) arguments.get("offer");
        if (Parcelable.class.isAssignableFrom(Offer.class) || offer == null) {
          __outArgs.putParcelable("offer", (Parcelable) Parcelable.class.cast(offer));
        } else if (Serializable.class.isAssignableFrom(Offer.class)) {
          __outArgs.putSerializable("offer", (Serializable) Serializable.class.cast(offer));
        } else {
          throw new UnsupportedOperationException(Offer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArgs.putSerializable("offer", null);
      }
      if (arguments.containsKey("offerId")) {
        __outArgs.putString("offerId", (String) arguments.get("offerId"));
      } else {
        __outArgs.putString("offerId", null);
      }
      // When the key is absent the Bundle gets true, the same default getCreateNewItem returns, so
      // the destination and this object agree on the unset case.
      if (arguments.containsKey("createNewItem")) {
        __outArgs.putBoolean("createNewItem", (Boolean) arguments.get("createNewItem"));
      } else {
        __outArgs.putBoolean("createNewItem", true);
      }
      return __outArgs;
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
      // A stored Boolean is unboxed, and anything else under this key would fail the cast; when
      // the key is absent the result is true.
      return arguments.containsKey("createNewItem") ? (boolean) arguments.get("createNewItem") : true;
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionPublicationFragmentToOfferDetailsFragment that = (ActionPublicationFragmentToOfferDetailsFragment) object;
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
      // As with the other keys, presence is compared first, so an explicitly stored true is not
      // equal to the default true.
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
      // Folds the flag in as 1 for true and 0 for false, so with no offer and no offerId and the
      // flag at its default the running value goes 1, 31, 961, 29792 before the action id.
      result = 31 * result + (getCreateNewItem() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPublicationFragmentToOfferDetailsFragment(actionId=" + getActionId() + "){"
        + "offer=" + getOffer()
        + ", offerId=" + getOfferId()
        + ", createNewItem=" + getCreateNewItem()
        + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_publicationFragment_to_offerDetailsFragment;
    }
  }

  @SuppressWarnings("unused")
  public static class ActionPublicationFragmentToIncitoFragment implements NavDirections {
    /**
     * Holds at most catalog and page, the only keys its setters write.
     */
    private final HashMap arguments = new HashMap();

    private ActionPublicationFragmentToIncitoFragment() {
    }

    @NonNull
    public ActionPublicationFragmentToIncitoFragment setCatalog(Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    public ActionPublicationFragmentToIncitoFragment setPage(int page) {
      // Boxed as an Integer like the other page setter, so getPage and getArguments can unbox it
      // without a null check.
      this.arguments.put("page", page);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("catalog")) {
        Catalog catalog = (Catalog) arguments.get("catalog");
        if (Parcelable.class.isAssignableFrom(Catalog.class) || catalog == null) {
          __outArgs.putParcelable("catalog", (Parcelable) Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(Catalog.class)) {
          __outArgs.putSerializable("catalog", (Serializable) Serializable.class.cast(catalog));
        } else {
          throw new UnsupportedOperationException(Catalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outArgs.putSerializable("catalog", null);
      }
      // Absent page becomes 0 in the Bundle, the same value getPage reports.
      if (arguments.containsKey("page")) {
        __outArgs.putInt("page", (Integer) arguments.get("page"));
      } else {
        __outArgs.putInt("page", 0);
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
      // Returns 0 when no page was set; a negative or any other int passed to setPage comes back
      // unchanged.
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionPublicationFragmentToIncitoFragment that = (ActionPublicationFragmentToIncitoFragment) object;
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      // Page presence is compared as well as its value, so setPage(0) differs from leaving the
      // page unset.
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
      // For example, with no catalog and page 2 the running value goes 1, 31, 963, and then 963 *
      // 31 plus the action id.
      result = 31 * result + getPage();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPublicationFragmentToIncitoFragment(actionId=" + getActionId() + "){"
        + "catalog=" + getCatalog()
        + ", page=" + getPage()
        + "}";
    }

    @Override
    public int getActionId() {
      // Every instance of this class returns the same action id, so only the stored arguments set
      // two requests apart.
      return R.id.action_publicationFragment_to_incitoFragment;
    }
  }
}
