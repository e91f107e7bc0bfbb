/*
 * Wraps an inflated offer-details layout whose root is a FrameLayout, so that the fragment can
 * reach its child views through typed public fields instead of repeated lookups. The static bind
 * method is the only way to build an instance. It looks up each required child by ID, in a fixed
 * order, and stops at the first one that is absent. If every lookup succeeds, the views go to the
 * private constructor and the root is kept for getRoot. If one is absent, bind throws with that
 * view's resource name, so a broken layout fails at bind time rather than later at first use.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DurationTextView;
import com.norvera.android.norvera.widgets.IconTextView;
import com.norvera.android.norvera.widgets.OfferDetailsNestedScrollView;

/**
 * Holds its references in final fields, so a binding always points at the views of the one root it
 * was built from. Bind the new root again to get views for a newly inflated layout.
 */
public final class FragmentOfferDetailsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout mapOverlay;

  /**
   * Custom scroll view type. Because the lookup in bind assigns the result of the generic
   * findViewById to this type, a view of a different class under this ID fails with
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final OfferDetailsNestedScrollView nestedScrollView;

  @NonNull
  public final TextView offerDays;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final DurationTextView offerDuration;

  @NonNull
  public final TextView offerHeading;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerPriceUnit;

  @NonNull
  public final TextView offerQuantity;

  @NonNull
  public final TextView offerStoresHeaderName;

  @NonNull
  public final LinearLayout offerStoresMore;

  @NonNull
  public final TextView offerSuggestedHeader;

  /**
   * Epoxy's RecyclerView subclass, so the caller can give it Epoxy models directly.
   */
  @NonNull
  public final EpoxyRecyclerView suggestedOfferRV;

  /**
   * Called only from bind, after every lookup has returned non-null, so each argument and each
   * field is non-null. Only the arguments assigned below become fields; the other views can still
   * be reached through the root.
   */
  private FragmentOfferDetailsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayoutContainer, @NonNull FloatingActionButton fab,
      @NonNull ProgressBar loader, @NonNull FrameLayout map, @NonNull FrameLayout mapOverlay,
      @NonNull OfferDetailsNestedScrollView nestedScrollView, @NonNull TextView offerDays,
      @NonNull TextView offerDescription, @NonNull DurationTextView offerDuration,
      @NonNull TextView offerHeading, @NonNull ImageView offerImage, @NonNull TextView offerPrice,
      @NonNull RelativeLayout offerPriceContainer, @NonNull TextView offerPriceUnit,
      @NonNull TextView offerQuantity, @NonNull IconTextView offerStoreMoreIcon,
      @NonNull TextView offerStoreMoreTv, @NonNull LinearLayout offerStoresHeader,
      @NonNull TextView offerStoresHeaderName, @NonNull LinearLayout offerStoresMore,
      @NonNull TextView offerSuggestedHeader, @NonNull EpoxyRecyclerView suggestedOfferRV) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayoutContainer = coordinatorLayoutContainer;
    this.fab = fab;
    this.loader = loader;
    this.mapOverlay = mapOverlay;
    this.nestedScrollView = nestedScrollView;
    this.offerDays = offerDays;
    this.offerDescription = offerDescription;
    this.offerDuration = offerDuration;
    this.offerHeading = offerHeading;
    this.offerImage = offerImage;
    this.offerPrice = offerPrice;
    this.offerPriceUnit = offerPriceUnit;
    this.offerQuantity = offerQuantity;
    this.offerStoresHeaderName = offerStoresHeaderName;
    this.offerStoresMore = offerStoresMore;
    this.offerSuggestedHeader = offerSuggestedHeader;
    this.suggestedOfferRV = suggestedOfferRV;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, so view-hierarchy operations on it affect
    // the displayed layout.
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labelled block: the success path returns from inside it, and any break skips straight to the
    // error-reporting code after it.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches the root itself and all its descendants, and returns null when no
      // view carries the ID.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutContainer;
      CoordinatorLayout coordinatorLayoutContainer = rootView.findViewById(id);
      if (coordinatorLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.map;
      // Must be present for bind to succeed, even though the binding exposes no field for it.
      FrameLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      FrameLayout mapOverlay = rootView.findViewById(id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      OfferDetailsNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offer_days;
      TextView offerDays = rootView.findViewById(id);
      if (offerDays == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextView offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_duration;
      DurationTextView offerDuration = rootView.findViewById(id);
      if (offerDuration == null) {
        break missingId;
      }

      id = R.id.offer_heading;
      TextView offerHeading = rootView.findViewById(id);
      if (offerHeading == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = rootView.findViewById(id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offer_price_container;
      RelativeLayout offerPriceContainer = rootView.findViewById(id);
      if (offerPriceContainer == null) {
        break missingId;
      }

      id = R.id.offer_price_unit;
      TextView offerPriceUnit = rootView.findViewById(id);
      if (offerPriceUnit == null) {
        break missingId;
      }

      id = R.id.offer_quantity;
      TextView offerQuantity = rootView.findViewById(id);
      if (offerQuantity == null) {
        break missingId;
      }

      id = R.id.offer_store_more_icon;
      IconTextView offerStoreMoreIcon = rootView.findViewById(id);
      if (offerStoreMoreIcon == null) {
        break missingId;
      }

      id = R.id.offer_store_more_tv;
      TextView offerStoreMoreTv = rootView.findViewById(id);
      if (offerStoreMoreTv == null) {
        break missingId;
      }

      id = R.id.offer_stores_header;
      LinearLayout offerStoresHeader = rootView.findViewById(id);
      if (offerStoresHeader == null) {
        break missingId;
      }

      id = R.id.offer_stores_header_name;
      TextView offerStoresHeaderName = rootView.findViewById(id);
      if (offerStoresHeaderName == null) {
        break missingId;
      }

      id = R.id.offer_stores_more;
      LinearLayout offerStoresMore = rootView.findViewById(id);
      if (offerStoresMore == null) {
        break missingId;
      }

      id = R.id.offer_suggested_header;
      TextView offerSuggestedHeader = rootView.findViewById(id);
      if (offerSuggestedHeader == null) {
        break missingId;
      }

      id = R.id.suggestedOfferRV;
      EpoxyRecyclerView suggestedOfferRV = rootView.findViewById(id);
      if (suggestedOfferRV == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      return new FragmentOfferDetailsBinding((FrameLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayoutContainer, fab, loader, map, mapOverlay,
          nestedScrollView, offerDays, offerDescription, offerDuration, offerHeading, offerImage,
          offerPrice, offerPriceContainer, offerPriceUnit, offerQuantity, offerStoreMoreIcon,
          offerStoreMoreTv, offerStoresHeader, offerStoresHeaderName, offerStoresMore,
          offerSuggestedHeader, suggestedOfferRV);
    }
    // Turns the numeric ID into its "package:type/entry" name. For example, if offer_image is
    // absent, lookups through offer_heading succeed, id is left at R.id.offer_image, and the
    // message ends with ":id/offer_image".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, which keeps callers free of null checks on the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
