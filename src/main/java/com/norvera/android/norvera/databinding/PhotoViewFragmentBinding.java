/*
 * Wraps a FrameLayout root and pulls out its single zoomable PhotoView child. bind throws
 * NullPointerException naming photo_view if the child is absent, and ClassCastException if the
 * root is not a FrameLayout.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvera.android.norvera.R;

public final class PhotoViewFragmentBinding {
  @NonNull
  public final PhotoView photoView;

  private PhotoViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.photoView = photoView;
  }

  @NonNull
  public static PhotoViewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.photo_view;
      // findViewById also checks the view it is called on, so a root that itself carries the
      // photo_view id would pass here and then fail the FrameLayout cast.
      PhotoView photoView = rootView.findViewById(R.id.photo_view);
      if (photoView == null) {
        break missingId;
      }

      return new PhotoViewFragmentBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
