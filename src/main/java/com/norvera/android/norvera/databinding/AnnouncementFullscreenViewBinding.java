/*
 * Binds the four views of a fullscreen announcement layout (image, header, description and button)
 * under a ConstraintLayout root. bind looks each one up by id under the given root and fails on
 * the first missing one with a NullPointerException naming its resource. Otherwise it builds the
 * binding, which keeps the root for getRoot.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvera.android.norvera.R;

public final class AnnouncementFullscreenViewBinding {
    public final Button announcementButton;
    public final TextView announcementDescription;
    public final TextView announcementHeader;
    public final ImageView announcementImage;
    /**
     * This is kept only to be returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private AnnouncementFullscreenViewBinding(ConstraintLayout rootView, Button announcementButton, TextView announcementDescription, TextView announcementHeader, ImageView announcementImage) {
        this.rootView = rootView;
        this.announcementButton = announcementButton;
        this.announcementDescription = announcementDescription;
        this.announcementHeader = announcementHeader;
        this.announcementImage = announcementImage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the cast on return throws a ClassCastException, but
     * only after all four children have been found.
     */
    public static AnnouncementFullscreenViewBinding bind(View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // Lookups run in the order button, description, header, image. When several views are
            // missing, the error names the first in this order, for example the button even if the
            // image is also missing.
            id = R.id.announcement_button;
            Button announcementButton = rootView.findViewById(id);
            if (announcementButton == null) {
                break missingId;
            }

            id = R.id.announcement_description;
            TextView announcementDescription = rootView.findViewById(id);
            if (announcementDescription == null) {
                break missingId;
            }

            id = R.id.announcement_header;
            TextView announcementHeader = rootView.findViewById(id);
            if (announcementHeader == null) {
                break missingId;
            }

            id = R.id.announcement_image;
            ImageView announcementImage = rootView.findViewById(id);
            if (announcementImage == null) {
                break missingId;
            }

            return new AnnouncementFullscreenViewBinding((ConstraintLayout) rootView, announcementButton,
                    announcementDescription, announcementHeader, announcementImage);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
