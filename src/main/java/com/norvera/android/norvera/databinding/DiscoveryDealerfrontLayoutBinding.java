/*
 * Looks up the dealerfront card's child views inside an inflated view and keeps them as public
 * final fields, so callers reach them without repeated findViewById calls. The static bind method
 * is the only way to build an instance. It checks each required ID in turn, then either returns a
 * filled binding or throws, naming the first ID it could not find. The root view itself is stored
 * as dealerfrontModel.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DealerfrontInfoLabel;
import com.norvera.android.norvera.widgets.IconTextView;

public final class DiscoveryDealerfrontLayoutBinding {

    public final ImageView dealerfrontImage;
    public final DealerfrontInfoLabel dealerfrontInfo;
    /**
     * Holds the same view that was passed to bind, not a child found by ID.
     */
    public final View dealerfrontModel;
    public final TextView dealerfrontName;
    public final IconTextView dealerfrontTick;

    private DiscoveryDealerfrontLayoutBinding(View rootView, ImageView dealerfrontImage,
                                              FrameLayout dealerfrontImageFrame, DealerfrontInfoLabel dealerfrontInfo,
                                              View dealerfrontModel,
                                              TextView dealerfrontName,
                                              IconTextView dealerfrontTick) {
        this.dealerfrontModel = dealerfrontModel;
        this.dealerfrontImage = dealerfrontImage;
        this.dealerfrontInfo = dealerfrontInfo;
        this.dealerfrontName = dealerfrontName;
        this.dealerfrontTick = dealerfrontTick;
    }

    /**
     * Each lookup first writes its ID into id, so when a check fails, break missingId leaves the
     * block with id still naming that view. For example, if dealerfront_info is absent, the two
     * lookups before it succeed and the message names dealerfront_info.
     */
    public static DiscoveryDealerfrontLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            View view = rootView;
            id = R.id.dealerfront_image;
            ImageView dealerfrontImage = view.findViewById(id);
            if (dealerfrontImage == null) {
                break missingId;
            }

            id = R.id.dealerfront_image_frame;
            FrameLayout dealerfrontImageFrame = view.findViewById(id);
            if (dealerfrontImageFrame == null) {
                break missingId;
            }

            id = R.id.dealerfront_info;
            DealerfrontInfoLabel dealerfrontInfo = view.findViewById(id);
            if (dealerfrontInfo == null) {
                break missingId;
            }

            id = R.id.dealerfront_name;
            TextView dealerfrontName = view.findViewById(id);
            if (dealerfrontName == null) {
                break missingId;
            }

            id = R.id.dealerfront_tick;
            IconTextView dealerfrontTick = view.findViewById(id);
            if (dealerfrontTick == null) {
                break missingId;
            }

            return new DiscoveryDealerfrontLayoutBinding(rootView, dealerfrontImage,
                    dealerfrontImageFrame, dealerfrontInfo, view,
                    dealerfrontName, dealerfrontTick);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
