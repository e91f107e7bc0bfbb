/*
 * Binds the single catalog thumbnail ImageView of a layout with a FrameLayout root, and fails with
 * a NullPointerException naming the resource id when the thumbnail is absent.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvera.android.norvera.R;

public final class CatalogOutroThumbBinding {
    public final ImageView catalogThumb;

    private CatalogOutroThumbBinding(FrameLayout rootView, ImageView catalogThumb, FrameLayout root) {
        this.catalogThumb = catalogThumb;
    }

    public static CatalogOutroThumbBinding bind(View rootView) {
        // Breaks out to the error below when the required view is missing.
        int id;
        missingId: {
            id = R.id.catalog_thumb;
            ImageView catalogThumb = rootView.findViewById(id);
            if (catalogThumb == null) {
                break missingId;
            }

            // The cast happens only after the thumbnail is found, so a wrong root type throws a
            // ClassCastException instead of the missing-view error.
            FrameLayout root = (FrameLayout) rootView;

            return new CatalogOutroThumbBinding((FrameLayout) rootView, catalogThumb, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
