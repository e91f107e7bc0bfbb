package com.norvera.android.norvera.discovery.carousels;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal row of the dealers the user subscribes to.
 */
public class SubscriptionCarousel extends Carousel {

    public SubscriptionCarousel(Context context) {
        super(context);
    }
}
