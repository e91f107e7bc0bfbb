/*
 * Binds the three TextViews of a header layout whose root is a RelativeLayout, finding each by id
 * in bind. The root is passed to the constructor but not stored, so this binding offers no
 * getRoot.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class WidgetHeaderBinding {

    @NonNull
    public final android.widget.TextView listHeaderBtn;

    @NonNull
    public final android.widget.TextView listHeaderTxtDescription;

    @NonNull
    public final android.widget.TextView listHeaderTxtTitle;

    private WidgetHeaderBinding(@NonNull android.widget.RelativeLayout rootView,
                @NonNull android.widget.TextView listHeaderBtn,
                @NonNull android.widget.TextView listHeaderTxtDescription,
                @NonNull android.widget.TextView listHeaderTxtTitle) {
        this.listHeaderBtn = listHeaderBtn;
        this.listHeaderTxtDescription = listHeaderTxtDescription;
        this.listHeaderTxtTitle = listHeaderTxtTitle;
    }

    @NonNull
    public static WidgetHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a break leaves id set to the view that was
        // not found; with the order button, description, title, only the first missing view is
        // reported.
        missingId: {
            id = R.id.list_header_btn;
            android.widget.TextView listHeaderBtn = rootView.findViewById(R.id.list_header_btn);
            if (listHeaderBtn == null) {
                break missingId;
            }

            id = R.id.list_header_txt_description;
            android.widget.TextView listHeaderTxtDescription = rootView.findViewById(R.id.list_header_txt_description);
            if (listHeaderTxtDescription == null) {
                break missingId;
            }

            id = R.id.list_header_txt_title;
            android.widget.TextView listHeaderTxtTitle = rootView.findViewById(R.id.list_header_txt_title);
            if (listHeaderTxtTitle == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast also requires the root to be
            // a RelativeLayout.
            return new WidgetHeaderBinding((android.widget.RelativeLayout) rootView, listHeaderBtn,
                listHeaderTxtDescription, listHeaderTxtTitle);
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
