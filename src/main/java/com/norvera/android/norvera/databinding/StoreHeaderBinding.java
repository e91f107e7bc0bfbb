/*
 * Binds the store header layout: a subscribe container, a message text and a nested info section
 * bound through StoreHeaderInfoBinding.bind. llStoreHeaderContainer is looked up without a check
 * and may be null. The other three ids are required, and the first one missing ends bind with an
 * exception naming it. The root is kept as a plain View, so no cast of the root can fail.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;

public final class StoreHeaderBinding {
    public final LinearLayout llSubscribe;
    public final TextView tvMessage;
    public final StoreHeaderInfoBinding vStoreHeaderInfo;
    private StoreHeaderBinding(View rootView,
            LinearLayout llStoreHeaderContainer, LinearLayout llSubscribe,
            TextView tvMessage, StoreHeaderInfoBinding vStoreHeaderInfo) {
        this.llSubscribe = llSubscribe;
        this.tvMessage = tvMessage;
        this.vStoreHeaderInfo = vStoreHeaderInfo;
    }

    public static StoreHeaderBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            // Optional: not present in every layout variant, so no null check.
            LinearLayout llStoreHeaderContainer = (LinearLayout) rootView.findViewById(R.id.llStoreHeaderContainer);

            id = R.id.llSubscribe;
            LinearLayout llSubscribe = (LinearLayout) rootView.findViewById(id);
            if (llSubscribe == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = (TextView) rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // Required, unlike llStoreHeaderContainer. Once found it is wrapped by
            // StoreHeaderInfoBinding.bind, which needs it to be a LinearLayout.
            id = R.id.vStoreHeaderInfo;
            View vStoreHeaderInfo = rootView.findViewById(id);
            if (vStoreHeaderInfo == null) {
                break missingId;
            }
            StoreHeaderInfoBinding binding_vStoreHeaderInfo = StoreHeaderInfoBinding.bind(vStoreHeaderInfo);

            return new StoreHeaderBinding(rootView, llStoreHeaderContainer,
                    llSubscribe, tvMessage, binding_vStoreHeaderInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
