/*
 * Binds a catalog card layout with a RelativeLayout root that holds an image inside an image
 * frame, an info text, a validity text and a tick IconTextView. bind checks five children by id in
 * order and throws a NullPointerException naming the first missing one. Otherwise it builds the
 * binding, with the root exposed as catalogLayout.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class DiscoveryCatalogLayoutBinding {
    public final ImageView catalogImage;
    public final TextView catalogInfo;
    /**
     * This is the root view itself, not a child.
     */
    public final RelativeLayout catalogLayout;
    public final IconTextView catalogTick;
    public final TextView catalogValidity;

    private DiscoveryCatalogLayoutBinding(RelativeLayout rootView, ImageView catalogImage, FrameLayout catalogImageFrame, TextView catalogInfo, RelativeLayout catalogLayout, IconTextView catalogTick, TextView catalogValidity) {
        this.catalogImage = catalogImage;
        this.catalogInfo = catalogInfo;
        this.catalogLayout = catalogLayout;
        this.catalogTick = catalogTick;
        this.catalogValidity = catalogValidity;
    }

    /**
     * Each lookup searches the whole subtree under rootView, so nested children such as the image
     * inside its frame are found too.
     */
    public static DiscoveryCatalogLayoutBinding bind(View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            id = R.id.catalog_image;
            ImageView catalogImage = rootView.findViewById(id);
            if (catalogImage == null) {
                break missingId;
            }

            // The frame is required, so if it is missing, bind fails here even when catalog_image
            // was found.
            id = R.id.catalog_image_frame;
            FrameLayout catalogImageFrame = rootView.findViewById(id);
            if (catalogImageFrame == null) {
                break missingId;
            }

            id = R.id.catalog_info;
            TextView catalogInfo = rootView.findViewById(id);
            if (catalogInfo == null) {
                break missingId;
            }

            // The cast sits in the middle of the lookups, so a root of the wrong type throws a
            // ClassCastException before catalog_tick and catalog_validity are checked.
            RelativeLayout catalogLayout = (RelativeLayout) rootView;

            id = R.id.catalog_tick;
            IconTextView catalogTick = rootView.findViewById(id);
            if (catalogTick == null) {
                break missingId;
            }

            id = R.id.catalog_validity;
            TextView catalogValidity = rootView.findViewById(id);
            if (catalogValidity == null) {
                break missingId;
            }

            return new DiscoveryCatalogLayoutBinding((RelativeLayout) rootView, catalogImage,
                    catalogImageFrame, catalogInfo, catalogLayout, catalogTick, catalogValidity);
        }
        // id names the first missing view in the order image, image frame, info, tick, validity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
