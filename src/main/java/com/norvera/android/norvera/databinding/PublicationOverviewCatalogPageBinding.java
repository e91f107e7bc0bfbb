/*
 * Binds a catalog page layout whose root is a FrameLayout, exposing an image view and a text view.
 * bind looks up both by id under the root and throws a NullPointerException naming the first one
 * missing.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class PublicationOverviewCatalogPageBinding {
  @NonNull
  public final ImageView catalogImage;

  @NonNull
  public final TextView catalogPage;

  private PublicationOverviewCatalogPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView catalogImage, @NonNull TextView catalogPage,
      @NonNull FrameLayout rootLayout) {
    this.catalogImage = catalogImage;
    this.catalogPage = catalogPage;
  }

  @NonNull
  public static PublicationOverviewCatalogPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so if both views are missing the error names catalog_image.
      id = R.id.catalog_image;
      ImageView catalogImage = rootView.findViewById(R.id.catalog_image);
      if (catalogImage == null) {
        break missingId;
      }

      id = R.id.catalog_page;
      TextView catalogPage = rootView.findViewById(R.id.catalog_page);
      if (catalogPage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and also passed as rootLayout; a root of another type
      // fails here with ClassCastException before the constructor runs.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new PublicationOverviewCatalogPageBinding((FrameLayout) rootView, catalogImage,
          catalogPage, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
