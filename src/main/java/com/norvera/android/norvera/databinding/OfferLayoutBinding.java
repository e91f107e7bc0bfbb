/*
 * Binds the views of an offer row rooted in a LinearLayout: custom dealer, price and icon-text
 * widgets alongside the heading, image, quantity text and separator views. bind searches eight
 * child ids in order and throws NullPointerException naming the first one that is absent. The root
 * itself fills the offerModel field. The binding only holds references, so callers fill in text,
 * images and listeners through the public fields.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DealerLabel;
import com.norvera.android.norvera.widgets.IconTextView;
import com.norvera.android.norvera.widgets.PriceLabel;

public final class OfferLayoutBinding {
  @NonNull
  public final IconTextView offerAddToShoppinglist;

  @NonNull
  public final DealerLabel offerDealer;

  @NonNull
  public final TextView offerHeading;

  @NonNull
  public final ImageView offerImage;

  /**
   * Refers to the root LinearLayout, not to a child looked up by id.
   */
  @NonNull
  public final LinearLayout offerModel;

  @NonNull
  public final PriceLabel offerPrice;

  @NonNull
  public final TextView offerQuantityAndUnitPrice;

  @NonNull
  public final LinearLayout offerSeparator;

  @NonNull
  public final Space offerSeparatorSpace;

  private OfferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView offerAddToShoppinglist, @NonNull DealerLabel offerDealer,
      @NonNull TextView offerHeading, @NonNull ImageView offerImage,
      @NonNull LinearLayout offerModel, @NonNull PriceLabel offerPrice,
      @NonNull TextView offerQuantityAndUnitPrice, @NonNull LinearLayout offerSeparator,
      @NonNull Space offerSeparatorSpace) {
    this.offerAddToShoppinglist = offerAddToShoppinglist;
    this.offerDealer = offerDealer;
    this.offerHeading = offerHeading;
    this.offerImage = offerImage;
    this.offerModel = offerModel;
    this.offerPrice = offerPrice;
    this.offerQuantityAndUnitPrice = offerQuantityAndUnitPrice;
    this.offerSeparator = offerSeparator;
    this.offerSeparatorSpace = offerSeparatorSpace;
  }

  @NonNull
  public static OfferLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // When several views are missing, the id reported is the earliest in this sequence; for
    // example, offer_dealer is named before offer_price even if both are absent.
    missingId: {
      id = R.id.offer_add_to_shoppinglist;
      IconTextView offerAddToShoppinglist = rootView.findViewById(R.id.offer_add_to_shoppinglist);
      if (offerAddToShoppinglist == null) {
        break missingId;
      }

      id = R.id.offer_dealer;
      DealerLabel offerDealer = rootView.findViewById(R.id.offer_dealer);
      if (offerDealer == null) {
        break missingId;
      }

      id = R.id.offer_heading;
      TextView offerHeading = rootView.findViewById(R.id.offer_heading);
      if (offerHeading == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = rootView.findViewById(R.id.offer_image);
      if (offerImage == null) {
        break missingId;
      }

      // Cast without a null check because it is the given root; a root that is not a LinearLayout
      // throws ClassCastException here, before offer_price is even searched.
      LinearLayout offerModel = (LinearLayout) rootView;

      id = R.id.offer_price;
      PriceLabel offerPrice = rootView.findViewById(R.id.offer_price);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offer_quantity_and_unit_price;
      TextView offerQuantityAndUnitPrice = rootView.findViewById(R.id.offer_quantity_and_unit_price);
      if (offerQuantityAndUnitPrice == null) {
        break missingId;
      }

      id = R.id.offer_separator;
      LinearLayout offerSeparator = rootView.findViewById(R.id.offer_separator);
      if (offerSeparator == null) {
        break missingId;
      }

      id = R.id.offer_separator_space;
      Space offerSeparatorSpace = rootView.findViewById(R.id.offer_separator_space);
      if (offerSeparatorSpace == null) {
        break missingId;
      }

      // offerModel and the root argument are the same object.
      return new OfferLayoutBinding((LinearLayout) rootView, offerAddToShoppinglist, offerDealer,
          offerHeading, offerImage, offerModel, offerPrice, offerQuantityAndUnitPrice,
          offerSeparator, offerSeparatorSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
