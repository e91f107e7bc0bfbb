/*
 * Binds an offer-detail row rooted at a LinearLayout and exposes its title, its description and
 * three icon views. bind looks up the five exposed views, then a view with ID linear_layout, and
 * stops at the first one missing. Only when all six lookups succeed does it cast the root and
 * build the immutable holder. Otherwise the exception names the first missing ID.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class IncitoOfferDetailLayoutBinding {
  /**
   * This field and the info and link fields are IconTextView, so anything written against TextView
   * alone cannot take these three lookups.
   */
  @NonNull
  public final IconTextView incitoOfferAdd;

  @NonNull
  public final TextView incitoOfferDescription;

  @NonNull
  public final IconTextView incitoOfferInfo;

  @NonNull
  public final IconTextView incitoOfferLink;

  @NonNull
  public final TextView incitoOfferTitle;

  /**
   * Called only from bind once every lookup is non-null. linearLayout is checked there but not
   * kept as a field.
   */
  private IncitoOfferDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView incitoOfferAdd, @NonNull TextView incitoOfferDescription,
      @NonNull IconTextView incitoOfferInfo, @NonNull IconTextView incitoOfferLink,
      @NonNull TextView incitoOfferTitle, @NonNull LinearLayout linearLayout) {
    this.incitoOfferAdd = incitoOfferAdd;
    this.incitoOfferDescription = incitoOfferDescription;
    this.incitoOfferInfo = incitoOfferInfo;
    this.incitoOfferLink = incitoOfferLink;
    this.incitoOfferTitle = incitoOfferTitle;
  }

  @NonNull
  public static IncitoOfferDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incito_offer_add;
      IconTextView incitoOfferAdd = rootView.findViewById(id);
      if (incitoOfferAdd == null) {
        break missingId;
      }

      id = R.id.incito_offer_description;
      TextView incitoOfferDescription = rootView.findViewById(id);
      if (incitoOfferDescription == null) {
        break missingId;
      }

      id = R.id.incito_offer_info;
      IconTextView incitoOfferInfo = rootView.findViewById(id);
      if (incitoOfferInfo == null) {
        break missingId;
      }

      id = R.id.incito_offer_link;
      IconTextView incitoOfferLink = rootView.findViewById(id);
      if (incitoOfferLink == null) {
        break missingId;
      }

      id = R.id.incito_offer_title;
      TextView incitoOfferTitle = rootView.findViewById(id);
      if (incitoOfferTitle == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      // findViewById also matches the root itself, so if the root carries linear_layout this check
      // passes with the root as the result.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of the wrong type throws
      // ClassCastException only after all six views have been found.
      return new IncitoOfferDetailLayoutBinding((LinearLayout) rootView, incitoOfferAdd,
          incitoOfferDescription, incitoOfferInfo, incitoOfferLink, incitoOfferTitle,
          linearLayout);
    }
    // If, for example, incito_offer_info is the first view missing, id is R.id.incito_offer_info
    // and the message ends with ":id/incito_offer_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
