/*
 * Gives typed access to the ten views of a publication screen whose root is a FrameLayout. bind
 * resolves each view by its resource id under the given root in a fixed order. It stops at the
 * first view not found and throws a NullPointerException naming it, and builds the binding only
 * when all are present. Every looked-up view is kept as a public final field, so the binding's
 * references stay fixed for its lifetime.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.pagedpublication.PublicationOverlay;
import com.norvera.android.norvera.widgets.FadeFrameLayout;

public final class PublicationFragmentBinding {
  @NonNull
  public final FadeFrameLayout availabilityContainer;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final LinearLayout fabsLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final FloatingActionButton incitoFloatingActionButton;

  @NonNull
  public final PublicationOverlay overlay;

  @NonNull
  public final FadeFrameLayout pageCountContainer;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout publicationContainer;

  /**
   * Only reachable through bind, which guarantees that every argument was found and is non-null.
   */
  private PublicationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FadeFrameLayout availabilityContainer, @NonNull TextView availabilityText,
      @NonNull LinearLayout fabsLayout, @NonNull FloatingActionButton floatingActionButton,
      @NonNull FloatingActionButton incitoFloatingActionButton,
      @NonNull PublicationOverlay overlay, @NonNull FadeFrameLayout pageCountContainer,
      @NonNull TextView pageCountText, @NonNull ProgressBar progress,
      @NonNull FrameLayout publicationContainer) {
    this.availabilityContainer = availabilityContainer;
    this.availabilityText = availabilityText;
    this.fabsLayout = fabsLayout;
    this.floatingActionButton = floatingActionButton;
    this.incitoFloatingActionButton = incitoFloatingActionButton;
    this.overlay = overlay;
    this.pageCountContainer = pageCountContainer;
    this.pageCountText = pageCountText;
    this.progress = progress;
    this.publicationContainer = publicationContainer;
  }

  @NonNull
  public static PublicationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the exception below; falling through to
    // the return means all ten views exist.
    missingId: {
      // id is updated before each lookup so the error path can report which one failed. If
      // floating_action_button is absent, id still holds R.id.floating_action_button when control
      // breaks out.
      id = R.id.availability_container;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type on assignment. A view with the right id but an incompatible class therefore throws
      // ClassCastException instead of reaching the null check.
      FadeFrameLayout availabilityContainer = rootView.findViewById(R.id.availability_container);
      if (availabilityContainer == null) {
        break missingId;
      }

      id = R.id.availability_text;
      TextView availabilityText = rootView.findViewById(R.id.availability_text);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.fabs_layout;
      LinearLayout fabsLayout = rootView.findViewById(R.id.fabs_layout);
      if (fabsLayout == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = rootView.findViewById(R.id.floating_action_button);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.incito_floating_action_button;
      // The second floating action button has its own id, so the two FloatingActionButton fields
      // refer to distinct views.
      FloatingActionButton incitoFloatingActionButton = rootView.findViewById(R.id.incito_floating_action_button);
      if (incitoFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      PublicationOverlay overlay = rootView.findViewById(R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.page_count_container;
      FadeFrameLayout pageCountContainer = rootView.findViewById(R.id.page_count_container);
      if (pageCountContainer == null) {
        break missingId;
      }

      id = R.id.page_count_text;
      TextView pageCountText = rootView.findViewById(R.id.page_count_text);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publication_container;
      FrameLayout publicationContainer = rootView.findViewById(R.id.publication_container);
      if (publicationContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type fails with
      // ClassCastException even after every lookup succeeded.
      return new PublicationFragmentBinding((FrameLayout) rootView, availabilityContainer,
          availabilityText, fabsLayout, floatingActionButton, incitoFloatingActionButton, overlay,
          pageCountContainer, pageCountText, progress, publicationContainer);
    }
    // Converts the id of the first missing view into its resource name, such as package:id/entry,
    // and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
