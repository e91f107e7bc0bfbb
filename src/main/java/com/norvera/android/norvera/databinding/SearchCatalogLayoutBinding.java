/*
 * Gives typed access to the views of a catalog result card whose root is a CardView. The static
 * bind looks up seven child views by id in a fixed order and stops at the first one missing.
 * Otherwise it builds a holder whose public final fields point at those views and at the root card
 * itself. A missing view is reported as a NullPointerException carrying the resource name of its
 * id, so callers get either a fully populated binding or an exception, never a partial one.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DurationTextView;

public final class SearchCatalogLayoutBinding {
  @NonNull
  public final TextView cardCatalogDealer;

  @NonNull
  public final TextView cardCatalogDistance;

  @NonNull
  public final DurationTextView cardCatalogDuration;

  @NonNull
  public final ImageView cardCatalogFold;

  @NonNull
  public final ImageView cardCatalogLogo;

  @NonNull
  public final TextView cardCatalogStreet;

  @NonNull
  public final TextView cardCatalogZipcode;

  /**
   * The root card itself: bind fills it by casting rootView, so it is the same object that was
   * passed in, not a child found by id.
   */
  @NonNull
  public final CardView cardView;

  private SearchCatalogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cardCatalogDealer, @NonNull TextView cardCatalogDistance,
      @NonNull DurationTextView cardCatalogDuration, @NonNull ImageView cardCatalogFold,
      @NonNull ImageView cardCatalogLogo, @NonNull TextView cardCatalogStreet,
      @NonNull TextView cardCatalogZipcode, @NonNull CardView cardView) {
    this.cardCatalogDealer = cardCatalogDealer;
    this.cardCatalogDistance = cardCatalogDistance;
    this.cardCatalogDuration = cardCatalogDuration;
    this.cardCatalogFold = cardCatalogFold;
    this.cardCatalogLogo = cardCatalogLogo;
    this.cardCatalogStreet = cardCatalogStreet;
    this.cardCatalogZipcode = cardCatalogZipcode;
    this.cardView = cardView;
  }

  @NonNull
  public static SearchCatalogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.card_catalog_dealer;
      // findViewById searches rootView and all of its descendants, so a matching view can sit at
      // any depth, and the first view found with that id is used.
      TextView cardCatalogDealer = rootView.findViewById(id);
      if (cardCatalogDealer == null) {
        break missingId;
      }

      id = R.id.card_catalog_distance;
      TextView cardCatalogDistance = rootView.findViewById(id);
      if (cardCatalogDistance == null) {
        break missingId;
      }

      id = R.id.card_catalog_duration;
      DurationTextView cardCatalogDuration = rootView.findViewById(id);
      if (cardCatalogDuration == null) {
        break missingId;
      }

      id = R.id.card_catalog_fold;
      ImageView cardCatalogFold = rootView.findViewById(id);
      if (cardCatalogFold == null) {
        break missingId;
      }

      id = R.id.card_catalog_logo;
      ImageView cardCatalogLogo = rootView.findViewById(id);
      if (cardCatalogLogo == null) {
        break missingId;
      }

      id = R.id.card_catalog_street;
      TextView cardCatalogStreet = rootView.findViewById(id);
      if (cardCatalogStreet == null) {
        break missingId;
      }

      id = R.id.card_catalog_zipcode;
      TextView cardCatalogZipcode = rootView.findViewById(id);
      if (cardCatalogZipcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, and it runs
      // only after all seven child lookups have succeeded.
      CardView cardView = (CardView) rootView;

      return new SearchCatalogLayoutBinding((CardView) rootView, cardCatalogDealer,
          cardCatalogDistance, cardCatalogDuration, cardCatalogFold, cardCatalogLogo,
          cardCatalogStreet, cardCatalogZipcode, cardView);
    }
    // Reached only through a break, when id holds the last id tried. For example, if the logo
    // lookup fails, id is R.id.card_catalog_logo and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
