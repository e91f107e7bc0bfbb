/*
 * Converts density-independent pixels to whole device pixels with the context's display metrics,
 * rounding to the nearest pixel.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size conversions for images laid out in code.
 */
public class ImageTransformation {

    private ImageTransformation() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
