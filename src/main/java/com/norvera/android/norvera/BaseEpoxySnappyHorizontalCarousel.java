/*
 * Carousel that lays items out in a horizontal LinearLayoutManager and snaps them with a
 * start-gravity pager snap helper attached in the constructor.
 */
package com.norvera.android.norvera;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.Carousel;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;

/**
 * Horizontal {@link Carousel} that snaps items to the start edge, page by page.
 */
public class BaseEpoxySnappyHorizontalCarousel extends Carousel {

    public BaseEpoxySnappyHorizontalCarousel(Context context) {
        super(context);
        setLayoutManager(createLayoutManager());
        new GravityPagerSnapHelper(Gravity.START).attachToRecyclerView(this);
    }

    @Override
    protected SnapHelperFactory getSnapHelperFactory() {
        // Returning null keeps Carousel from attaching its own default snap helper, so the
        // GravityPagerSnapHelper added in the constructor is the only one.
        return null;
    }

    @Override
    protected LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

}
