package com.norvera.android.norvera.discovery.carousels;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontally scrolling grid of two rows, used for the popular offers on tablets.
 */
public class GridCarousel extends Carousel {

    private static final int ROWS = 2;

    public GridCarousel(Context context) {
        super(context);
    }

    @Override
    protected LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), ROWS, GridLayoutManager.HORIZONTAL, false);
    }
}
