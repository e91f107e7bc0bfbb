/*
 * Works out how many items of a dimension-resource size fit across a LinearLayoutManager, then
 * lowers that count until it divides a request limit. It falls back to the default span when the
 * resource is missing or its size is not positive.
 */
package com.norvera.android.norvera.recyclerview;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecyclerViewUtils {

    public static int spanSizeFromDimen(LinearLayoutManager layoutManager, Context context, int dimenRes, int defaultSpan, int requestLimit) {
        int span = defaultSpan;
        try {
            int spanWidth = (int) context.getResources().getDimension(dimenRes);
            if (spanWidth > 0) {

                int padding, width;
                // Vertical lists are measured across their width and horizontal ones across their
                // height, each less both paddings on that axis.
                if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    width = layoutManager.getWidth() - layoutManager.getPaddingRight();
                    padding = layoutManager.getPaddingLeft();
                } else {
                    width = layoutManager.getHeight() - layoutManager.getPaddingTop();
                    padding = layoutManager.getPaddingBottom();
                }
                // Example: a width of 1000 less 40 of padding over a 300 size gives 3, which
                // divides a limit of 24 and is kept; a count of 5 would step down to 4.
                span = Math.max(1, (width - padding) / spanWidth);

                // Step down until the span divides the request limit
                while (requestLimit % span != 0 && span < requestLimit) {
                    span--;
                }

            }
        } catch (Resources.NotFoundException ex) {
            span = defaultSpan;
        }

        return span;
    }

}
