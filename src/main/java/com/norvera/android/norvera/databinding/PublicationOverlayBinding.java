/*
 * Gives typed access to the views of a publication overlay whose root is a FrameLayout, including
 * a RecyclerView list and four PublicationButton instances. bind checks twelve ids under the root
 * in order and throws a NullPointerException naming the first one not found. The linear_layout
 * view must pass that check but is not exposed as a field. Once built, the binding's public fields
 * are fixed references to the views that were found.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.pagedpublication.PublicationButton;

import io.codetail.widget.RevealFrameLayout;

public final class PublicationOverlayBinding {
  @NonNull
  public final FrameLayout catalogInfoContainer;

  @NonNull
  public final RevealFrameLayout catalogInfoContainerReveal;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationTogo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PublicationButton offers;

  @NonNull
  public final PublicationButton share;

  @NonNull
  public final PublicationButton store;

  @NonNull
  public final PublicationButton subscribe;

  @NonNull
  public final FrameLayout thumbnailContainer;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null.
   */
  private PublicationOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout catalogInfoContainer,
      @NonNull RevealFrameLayout catalogInfoContainerReveal, @NonNull View divider,
      @NonNull TextView duration, @NonNull TextView durationTogo,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView list,
      @NonNull PublicationButton offers, @NonNull PublicationButton share,
      @NonNull PublicationButton store, @NonNull PublicationButton subscribe,
      @NonNull FrameLayout thumbnailContainer) {
    this.catalogInfoContainer = catalogInfoContainer;
    this.catalogInfoContainerReveal = catalogInfoContainerReveal;
    this.divider = divider;
    this.duration = duration;
    this.durationTogo = durationTogo;
    this.list = list;
    this.offers = offers;
    this.share = share;
    this.store = store;
    this.subscribe = subscribe;
    this.thumbnailContainer = thumbnailContainer;
  }

  @NonNull
  public static PublicationOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leads to the exception below, with id
    // naming the view that was missing.
    missingId: {
      // Each step records its id before looking up the view. If offers were absent, the earlier
      // views would be found and id would stop at R.id.offers.
      id = R.id.catalog_info_container;
      FrameLayout catalogInfoContainer = rootView.findViewById(R.id.catalog_info_container);
      if (catalogInfoContainer == null) {
        break missingId;
      }

      id = R.id.catalog_info_container_reveal;
      RevealFrameLayout catalogInfoContainerReveal = rootView.findViewById(R.id.catalog_info_container_reveal);
      if (catalogInfoContainerReveal == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      // findViewById casts its result to the declared type on assignment, so a view with a
      // matching id but a different class throws ClassCastException rather than breaking out.
      TextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_togo;
      TextView durationTogo = rootView.findViewById(R.id.duration_togo);
      if (durationTogo == null) {
        break missingId;
      }

      // Required for bind to succeed even though the finished binding keeps no reference to it.
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linear_layout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.offers;
      // The four buttons share the PublicationButton type but use distinct ids, so each field
      // points to its own view.
      PublicationButton offers = rootView.findViewById(R.id.offers);
      if (offers == null) {
        break missingId;
      }

      id = R.id.share;
      PublicationButton share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.store;
      PublicationButton store = rootView.findViewById(R.id.store);
      if (store == null) {
        break missingId;
      }

      id = R.id.subscribe;
      PublicationButton subscribe = rootView.findViewById(R.id.subscribe);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FrameLayout thumbnailContainer = rootView.findViewById(R.id.thumbnail_container);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new PublicationOverlayBinding((FrameLayout) rootView, catalogInfoContainer,
          catalogInfoContainerReveal, divider, duration, durationTogo, linearLayout, list, offers,
          share, store, subscribe, thumbnailContainer);
    }
    // Builds the error message from the resource name of the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
