/*
 * Finds the discovery toolbar's address and user sections inside an inflated view and keeps each
 * as a public final field. bind checks the seven required IDs in order and returns a filled
 * binding, or throws a NullPointerException naming the first ID that is missing. The root must be
 * a LinearLayout, since it is cast to one when the binding is built.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class DiscoveryToolbarBinding {

    public final TextView address;
    public final LinearLayout addressArea;
    public final IconTextView addressIcon;
    public final TextView range;
    public final LinearLayout userArea;
    public final IconTextView userIcon;
    public final TextView userText;

    private DiscoveryToolbarBinding(LinearLayout rootView, TextView address,
                                    LinearLayout addressArea, IconTextView addressIcon,
                                    TextView range, LinearLayout userArea,
                                    IconTextView userIcon, TextView userText) {
        this.address = address;
        this.addressArea = addressArea;
        this.addressIcon = addressIcon;
        this.range = range;
        this.userArea = userArea;
        this.userIcon = userIcon;
        this.userText = userText;
    }

    public static DiscoveryToolbarBinding bind(View rootView) {
        int id;
        // Every lookup stores its ID in id before searching, so break missingId carries the
        // failing ID out of the block. If user_area is absent, the message names user_area after
        // four successful lookups.
        missingId: {
            View view = rootView;
            id = R.id.address;
            TextView address = view.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_area;
            LinearLayout addressArea = view.findViewById(id);
            if (addressArea == null) {
                break missingId;
            }

            id = R.id.address_icon;
            IconTextView addressIcon = view.findViewById(id);
            if (addressIcon == null) {
                break missingId;
            }

            id = R.id.range;
            TextView range = view.findViewById(id);
            if (range == null) {
                break missingId;
            }

            id = R.id.user_area;
            LinearLayout userArea = view.findViewById(id);
            if (userArea == null) {
                break missingId;
            }

            id = R.id.user_icon;
            IconTextView userIcon = view.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_text;
            TextView userText = view.findViewById(id);
            if (userText == null) {
                break missingId;
            }

            // The cast runs only after all seven views are found, so a root that is not a
            // LinearLayout but has every child present throws ClassCastException here.
            return new DiscoveryToolbarBinding((LinearLayout) rootView, address, addressArea,
                    addressIcon, range, userArea, userIcon, userText);
        }
        // The numeric ID is turned into its resource name, so the message names a layout entry
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
