/*
 * Binds a store result card, rooted at a CardView, to its dealer label and its distance, street
 * and zipcode text views. bind looks the four children up in that order and throws a
 * NullPointerException with the resource name of the first one absent. Otherwise it returns a
 * holder whose cardView field is the root card itself.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DealerLabel;

public final class SearchStoreLayoutBinding {
  @NonNull
  public final DealerLabel cardStoreDealer;

  @NonNull
  public final TextView cardStoreDistance;

  @NonNull
  public final TextView cardStoreStreet;

  @NonNull
  public final TextView cardStoreZipcode;

  @NonNull
  public final CardView cardView;

  private SearchStoreLayoutBinding(@NonNull CardView rootView,
      @NonNull DealerLabel cardStoreDealer, @NonNull TextView cardStoreDistance,
      @NonNull TextView cardStoreStreet, @NonNull TextView cardStoreZipcode,
      @NonNull CardView cardView) {
    this.cardStoreDealer = cardStoreDealer;
    this.cardStoreDistance = cardStoreDistance;
    this.cardStoreStreet = cardStoreStreet;
    this.cardStoreZipcode = cardStoreZipcode;
    this.cardView = cardView;
  }

  @NonNull
  public static SearchStoreLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.card_store_dealer;
      // findViewById returns its result through a generic type parameter, so if a view of another
      // class carries this id, the assignment to DealerLabel fails with ClassCastException rather
      // than returning null.
      DealerLabel cardStoreDealer = rootView.findViewById(id);
      if (cardStoreDealer == null) {
        break missingId;
      }

      id = R.id.card_store_distance;
      TextView cardStoreDistance = rootView.findViewById(id);
      if (cardStoreDistance == null) {
        break missingId;
      }

      id = R.id.card_store_street;
      TextView cardStoreStreet = rootView.findViewById(id);
      if (cardStoreStreet == null) {
        break missingId;
      }

      id = R.id.card_store_zipcode;
      TextView cardStoreZipcode = rootView.findViewById(id);
      if (cardStoreZipcode == null) {
        break missingId;
      }

      // This is the same object as rootView. It is cast only after the child checks, so a missing
      // child is reported ahead of a wrong root type.
      CardView cardView = (CardView) rootView;

      return new SearchStoreLayoutBinding((CardView) rootView, cardStoreDealer, cardStoreDistance,
          cardStoreStreet, cardStoreZipcode, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
