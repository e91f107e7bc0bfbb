/*
 * Builds navigation directions for leaving the discovery screen. Two actions carry no arguments
 * and return plain action-only directions, and two return small builder objects. Each builder
 * collects optional values in its own map through chainable setters, and getArguments turns that
 * map into a Bundle, filling a default for every key that was never set. The same map drives the
 * getters, equals, hashCode and toString, so two builders are compared by which keys were set,
 * their values and the fixed action id.
 */
package com.norvera.android.norvera.discovery;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;

import java.io.Serializable;
import java.util.HashMap;

public class DiscoveryFragmentDirections {
  /**
   * Only the action id is carried, so the resulting directions supply an empty argument set.
   */
  public static NavDirections actionDiscoveryFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_discoveryFragment_to_profileFragment);
  }

  /**
   * Argument-free action; callers navigate with the returned directions as they are.
   */
  public static NavDirections actionDiscoveryFragmentToLocationMapFragment() {
    return new ActionOnlyNavDirections(R.id.action_discoveryFragment_to_locationMapFragment);
  }

  /**
   * Returns a fresh builder with nothing set; getArguments still fills a default for every key, so
   * callers set only what the target needs.
   */
  public static ActionDiscoveryFragmentToSharedNestedGraph actionDiscoveryFragmentToSharedNestedGraph(
      ) {
    return new ActionDiscoveryFragmentToSharedNestedGraph();
  }

  /**
   * Fresh builder with nothing set; getArguments supplies null for each string that stays unset.
   */
  public static ActionDiscoveryFragmentToAnnouncementFullScreenFragment actionDiscoveryFragmentToAnnouncementFullScreenFragment(
      ) {
    return new ActionDiscoveryFragmentToAnnouncementFullScreenFragment();
  }

  /**
   * Directions into the shared nested graph; an instance is mutable and each setter returns the
   * same object for chaining.
   */
  public static class ActionDiscoveryFragmentToSharedNestedGraph implements NavDirections {
    /**
     * Raw map from argument name to value; a present key means its setter was called, even with
     * null, and equals depends on that difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionDiscoveryFragmentToSharedNestedGraph() {
    }

    public ActionDiscoveryFragmentToSharedNestedGraph setDestination(
        @NonNull NestedGraphEntryFragment.InternalDestination destination) {
      // Null is rejected at call time here, while the other setters store null as given.
      if (destination == null) {
        throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("destination", destination);
      return this;
    }

    /**
     * A null catalog is stored as a set value, so it counts as present for equals but still yields
     * null in the Bundle.
     */
    public ActionDiscoveryFragmentToSharedNestedGraph setCatalog(@Nullable Catalog catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    /**
     * Stored boxed as an Integer; getPage and getArguments unbox it.
     */
    public ActionDiscoveryFragmentToSharedNestedGraph setPage(int page) {
      this.arguments.put("page", page);
      return this;
    }

    public ActionDiscoveryFragmentToSharedNestedGraph setOffer(@Nullable Offer offer) {
      this.arguments.put("offer", offer);
      return this;
    }

    public ActionDiscoveryFragmentToSharedNestedGraph setOfferId(@Nullable String offerId) {
      this.arguments.put("offerId", offerId);
      return this;
    }

    /**
     * Builds a new Bundle on each call from the map. For example, with only setPage(3) called, the
     * Bundle holds page 3, destination InternalDestination.NULL, and null for catalog, catalogId,
     * offer and offerId.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("destination")) {
        NestedGraphEntryFragment.InternalDestination destination = (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
        // The runtime class check picks the storage. A Parcelable type, or any null value, goes
        // through putParcelable; otherwise a Serializable type goes through putSerializable; any
        // other type makes this method throw.
        if (Parcelable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class) || destination == null) {
          __result.putParcelable("destination", (Parcelable) Parcelable.class.cast(destination));
        } else if (Serializable.class.isAssignableFrom(NestedGraphEntryFragment.InternalDestination.class)) {
          __result.putSerializable("destination", (Serializable) Serializable.class.cast(destination));
        } else {
          throw new UnsupportedOperationException(NestedGraphEntryFragment.InternalDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset destination falls back to the NULL constant of InternalDestination, stored as
        // Serializable, while the other object arguments fall back to null.
        __result.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.NULL);
      }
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
        __result.putSerializable("catalog", null);
      }
      // page is a primitive int in the Bundle, so it falls back to 0 when unset.
      if (arguments.containsKey("page")) {
        int page = (int) arguments.get("page");
        __result.putInt("page", page);
      } else {
        __result.putInt("page", 0);
      }
      if (arguments.containsKey("catalogId")) {
        String catalogId = (String) arguments.get("catalogId");
        __result.putString("catalogId", catalogId);
      } else {
        __result.putString("catalogId", null);
      }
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
        __result.putSerializable("offer", null);
      }
      if (arguments.containsKey("offerId")) {
        String offerId = (String) arguments.get("offerId");
        __result.putString("offerId", offerId);
      } else {
        __result.putString("offerId", null);
      }
      return __result;
    }

    @NonNull
    public NestedGraphEntryFragment.InternalDestination getDestination() {
      return (NestedGraphEntryFragment.InternalDestination) arguments.get("destination");
    }

    @Nullable
    public Catalog getCatalog() {
      return (Catalog) arguments.get("catalog");
    }

    /**
     * Mirrors the Bundle default: returns 0 when setPage was never called.
     */
    @SuppressWarnings("unchecked")
    public int getPage() {
      return arguments.containsKey("page") ? (int) arguments.get("page") : 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCatalogId() {
      return (String) arguments.get("catalogId");
    }

    @Nullable
    public Offer getOffer() {
      return (Offer) arguments.get("offer");
    }

    @Nullable
    public String getOfferId() {
      return (String) arguments.get("offerId");
    }

    /**
     * Two builders match only when each key is set in both or unset in both, the values agree and
     * the action ids are equal. So setCatalog(null) on one builder and no setCatalog call on the
     * other makes them unequal, although both return null from getCatalog.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionDiscoveryFragmentToSharedNestedGraph that = (ActionDiscoveryFragmentToSharedNestedGraph) object;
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
      if (getPage() != that.getPage()) {
        return false;
      }
      if (arguments.containsKey("catalogId") != that.arguments.containsKey("catalogId")) {
        return false;
      }
      if (getCatalogId() != null ? !getCatalogId().equals(that.getCatalogId()) : that.getCatalogId() != null) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the getter values with the multiply-by-31 scheme and ignores whether a key was set.
     * Builders that differ only by an explicit null still hash alike, which equals allows. With
     * nothing set, each field adds 0, so the result is 31 to the power 7 plus the action id, in
     * wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + getPage();
      result = 31 * result + (getCatalogId() != null ? getCatalogId().hashCode() : 0);
      result = 31 * result + (getOffer() != null ? getOffer().hashCode() : 0);
      result = 31 * result + (getOfferId() != null ? getOfferId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the getter values, so unset keys and keys set to null look the same.
     */
    @Override
    public String toString() {
      return "ActionDiscoveryFragmentToSharedNestedGraph(actionId=" + getActionId() + "){"
          + "destination=" + getDestination()
          + ", catalog=" + getCatalog()
          + ", page=" + getPage()
          + ", catalogId=" + getCatalogId()
          + ", offer=" + getOffer()
          + ", offerId=" + getOfferId()
          + "}";
    }

    /**
     * Fixed navigation action id, also folded into equals, hashCode and toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_discoveryFragment_to_shared_nested_graph;
    }
  }

  /**
   * Directions to the full-screen announcement; all five arguments are nullable strings, so there
   * is no null check and no serialization branch.
   */
  public static class ActionDiscoveryFragmentToAnnouncementFullScreenFragment implements NavDirections {
    /**
     * Same presence-sensitive map as the other builder.
     */
    private final HashMap arguments = new HashMap();

    private ActionDiscoveryFragmentToAnnouncementFullScreenFragment() {
    }

    public ActionDiscoveryFragmentToAnnouncementFullScreenFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    public ActionDiscoveryFragmentToAnnouncementFullScreenFragment setHeader(
        @Nullable String header) {
      this.arguments.put("header", header);
      return this;
    }

    public ActionDiscoveryFragmentToAnnouncementFullScreenFragment setDescription(
        @Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    public ActionDiscoveryFragmentToAnnouncementFullScreenFragment setButton(
        @Nullable String button) {
      this.arguments.put("button", button);
      return this;
    }

    public ActionDiscoveryFragmentToAnnouncementFullScreenFragment setLink(@Nullable String link) {
      this.arguments.put("link", link);
      return this;
    }

    /**
     * Each unset key falls back to null, so the Bundle always holds all five keys; with only
     * setHeader called, id, description, button and link come out null.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      } else {
        __result.putString("id", null);
      }
      if (arguments.containsKey("header")) {
        String header = (String) arguments.get("header");
        __result.putString("header", header);
      } else {
        __result.putString("header", null);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      } else {
        __result.putString("description", null);
      }
      if (arguments.containsKey("button")) {
        String button = (String) arguments.get("button");
        __result.putString("button", button);
      } else {
        __result.putString("button", null);
      }
      if (arguments.containsKey("link")) {
        String link = (String) arguments.get("link");
        __result.putString("link", link);
      } else {
        __result.putString("link", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHeader() {
      return (String) arguments.get("header");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getButton() {
      return (String) arguments.get("button");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLink() {
      return (String) arguments.get("link");
    }

    /**
     * Same rule as the other builder: each key's presence and value must match, then the action
     * id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionDiscoveryFragmentToAnnouncementFullScreenFragment that = (ActionDiscoveryFragmentToAnnouncementFullScreenFragment) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
        return false;
      }
      if (arguments.containsKey("header") != that.arguments.containsKey("header")) {
        return false;
      }
      if (getHeader() != null ? !getHeader().equals(that.getHeader()) : that.getHeader() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("button") != that.arguments.containsKey("button")) {
        return false;
      }
      if (getButton() != null ? !getButton().equals(that.getButton()) : that.getButton() != null) {
        return false;
      }
      if (arguments.containsKey("link") != that.arguments.containsKey("link")) {
        return false;
      }
      if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Null fields add 0; with nothing set, the result is 31 to the power 6 plus the action id, in
     * wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getHeader() != null ? getHeader().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getButton() != null ? getButton().hashCode() : 0);
      result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDiscoveryFragmentToAnnouncementFullScreenFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", header=" + getHeader()
          + ", description=" + getDescription()
          + ", button=" + getButton()
          + ", link=" + getLink()
          + "}";
    }

    /**
     * Fixed action id used for navigation and folded into equals, hashCode and toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_discoveryFragment_to_announcementFullScreenFragment;
    }
  }
}
