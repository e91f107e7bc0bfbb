// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports each vertical scroll step: dy > 0 is down, dy < 0 is up. */
public class RecyclerViewObserver extends RecyclerView.OnScrollListener {

    public interface OnRecyclerViewScroller {
        void onScrollDown();

        void onScrollUp();
    }

    private final OnRecyclerViewScroller mScroller;

    public RecyclerViewObserver(OnRecyclerViewScroller scroller) {
        mScroller = scroller;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            mScroller.onScrollDown();
        } else if (dy < 0) {
            mScroller.onScrollUp();
        }
    }
}
