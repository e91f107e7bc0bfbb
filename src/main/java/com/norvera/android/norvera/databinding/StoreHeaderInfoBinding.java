/*
 * Binds the store header info section, a LinearLayout with three required TextViews for distance,
 * street and zipcode. bind looks them up in that order and throws with the resource name of the
 * first one missing. Otherwise it casts the root and stores it with the three views, and getRoot
 * returns that stored root.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;

public final class StoreHeaderInfoBinding {
    /**
     * Kept so getRoot can hand back the typed LinearLayout without a cast.
     */
    private final LinearLayout rootView;
    public final TextView tvStoreHeaderDistance;
    public final TextView tvStoreHeaderStreet;
    public final TextView tvStoreHeaderZipcode;
    private StoreHeaderInfoBinding(LinearLayout rootView,
            TextView tvStoreHeaderDistance, TextView tvStoreHeaderStreet,
            TextView tvStoreHeaderZipcode) {
        this.rootView = rootView;
        this.tvStoreHeaderDistance = tvStoreHeaderDistance;
        this.tvStoreHeaderStreet = tvStoreHeaderStreet;
        this.tvStoreHeaderZipcode = tvStoreHeaderZipcode;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Called by StoreHeaderBinding with its vStoreHeaderInfo view. That view must be a
     * LinearLayout, or the cast at the return throws ClassCastException after all three lookups
     * have passed.
     */
    public static StoreHeaderInfoBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.tvStoreHeaderDistance;
            TextView tvStoreHeaderDistance = (TextView) rootView.findViewById(id);
            if (tvStoreHeaderDistance == null) {
                break missingId;
            }

            id = R.id.tvStoreHeaderStreet;
            TextView tvStoreHeaderStreet = (TextView) rootView.findViewById(id);
            if (tvStoreHeaderStreet == null) {
                break missingId;
            }

            id = R.id.tvStoreHeaderZipcode;
            TextView tvStoreHeaderZipcode = (TextView) rootView.findViewById(id);
            if (tvStoreHeaderZipcode == null) {
                break missingId;
            }

            return new StoreHeaderInfoBinding((LinearLayout) rootView, tvStoreHeaderDistance,
                    tvStoreHeaderStreet, tvStoreHeaderZipcode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
