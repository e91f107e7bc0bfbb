/*
 * Binds the subscription variant of the dealerfront card. bind finds the image, image frame, info
 * label, name and tick inside the given view and keeps them in public final fields, with
 * subscriptionModel set to the root itself. A missing child makes bind throw a
 * NullPointerException naming the absent ID; otherwise it returns a complete binding. The root
 * must be a RelativeLayout, since it is cast to one.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.DealerfrontInfoLabel;
import com.norvera.android.norvera.widgets.IconTextView;

public final class DiscoveryDealerfrontSubsLayoutBinding {

    public final ImageView subscriptionImage;
    public final DealerfrontInfoLabel subscriptionInfo;
    /**
     * Same object as the root passed to bind, typed as RelativeLayout.
     */
    public final RelativeLayout subscriptionModel;
    public final TextView subscriptionName;
    public final IconTextView subscriptionTick;

    private DiscoveryDealerfrontSubsLayoutBinding(RelativeLayout rootView, ImageView subscriptionImage,
                                                  FrameLayout subscriptionImageFrame, DealerfrontInfoLabel subscriptionInfo,
                                                  RelativeLayout subscriptionModel,
                                                  TextView subscriptionName,
                                                  IconTextView subscriptionTick) {
        this.subscriptionImage = subscriptionImage;
        this.subscriptionInfo = subscriptionInfo;
        this.subscriptionModel = subscriptionModel;
        this.subscriptionName = subscriptionName;
        this.subscriptionTick = subscriptionTick;
    }

    public static DiscoveryDealerfrontSubsLayoutBinding bind(View rootView) {
        int id;
        // break missingId skips straight to the error path at the end of the method, with id still
        // holding the ID of whichever lookup failed.
        missingId: {
            View view = rootView;
            id = R.id.subscription_image;
            ImageView subscriptionImage = view.findViewById(id);
            if (subscriptionImage == null) {
                break missingId;
            }

            id = R.id.subscription_image_frame;
            FrameLayout subscriptionImageFrame = view.findViewById(id);
            if (subscriptionImageFrame == null) {
                break missingId;
            }

            id = R.id.subscription_info;
            DealerfrontInfoLabel subscriptionInfo = view.findViewById(id);
            if (subscriptionInfo == null) {
                break missingId;
            }

            // No lookup here: the root is cast directly. A root of another type throws
            // ClassCastException once the first three children have been found, while a missing
            // earlier child still yields the NullPointerException instead.
            RelativeLayout subscriptionModel = (RelativeLayout) view;

            id = R.id.subscription_name;
            TextView subscriptionName = view.findViewById(id);
            if (subscriptionName == null) {
                break missingId;
            }

            id = R.id.subscription_tick;
            IconTextView subscriptionTick = view.findViewById(id);
            if (subscriptionTick == null) {
                break missingId;
            }

            return new DiscoveryDealerfrontSubsLayoutBinding((RelativeLayout) view, subscriptionImage,
                    subscriptionImageFrame, subscriptionInfo, subscriptionModel, subscriptionName,
                    subscriptionTick);
        }
        // Only reached after a break. A layout without subscription_tick reports that name after
        // the other four checks pass.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
