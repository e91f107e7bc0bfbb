// Stand-in for the maker's Verso pager (not served by any registry): written from the app's call sites.
package com.norvera.android.verso;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvera.android.viewpager.CenteredViewPager;

import java.util.ArrayList;
import java.util.List;

/** A pager of page spreads: the subclass gives the spreads and page views, page changes go to the listeners. */
public abstract class VersoFragment extends Fragment {

    public interface OnPageChangeListener {
        void onPagesScrolled(int currentPosition, int[] currentPages, int previousPosition, int[] previousPages);

        void onPagesChanged(int currentPosition, int[] currentPages, int previousPosition, int[] previousPages);

        void onVisiblePageIndexesChanged(int[] pages, int[] previousPages, int[] allPages);
    }

    private static final int[] NO_PAGES = new int[0];

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final SparseArray<SpreadLayout> mSpreads = new SparseArray<>();
    private CenteredViewPager mPager;
    private int mPosition;
    private int mPage; // the current page
    private int mScrollStart = -1;
    private boolean mBounce;

    protected abstract int getSpreadCount();

    protected abstract VersoSpreadProperty getSpreadProperty(int position);

    protected abstract View getPageView(ViewGroup container, int page);

    /** A tap on a page; x and y are page coordinates from 0 to 1. */
    protected void onPageTap(int page, float x, float y, boolean longTap) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = new CenteredViewPager(inflater.getContext());
        mPager.setOverScrollMode(mBounce ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        mPager.addOnPageChangeListener(new PagerListener());
        return mPager;
    }

    @Override
    public void onStart() {
        super.onStart();
        // first start, or after clearAdapter()
        if (mPager != null && mPager.getAdapter() == null) {
            // the spreads may differ now (orientation), so the current page picks the spread
            mPosition = getSpreadCount() > 0 ? getSpreadPositionFromPage(mPage) : mPosition;
            mPager.setAdapter(new SpreadAdapter());
            mPager.setCurrentItem(mPosition, false);
            if (getSpreadCount() > 0) {
                // the view was built again (e.g. after Back): the listeners learn the pages shown
                reportPages();
            }
        }
    }

    @Override
    public void onDestroyView() {
        mSpreads.clear();
        mPager = null;
        super.onDestroyView();
    }

    public CenteredViewPager getVersoViewPager() {
        return mPager;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Shows the spread that holds the page (page indexes start at 0). */
    public void setPage(int page) {
        mPage = page;
        if (getSpreadCount() == 0) {
            return;
        }
        int position = getSpreadPositionFromPage(page);
        mPage = pagesOf(position)[0];
        if (mPager != null && mPager.getAdapter() != null) {
            mPager.setCurrentItem(position, false);
        } else {
            mPosition = position;
        }
    }

    /** The current page: the first page of the current spread. */
    public int getPosition() {
        return mPage;
    }

    public boolean isCurrentSpreadScaled() {
        SpreadLayout spread = mSpreads.get(mPosition);
        return spread != null && spread.getScaleX() > 1f;
    }

    public void resetCurrentSpreadScale(boolean animate) {
        SpreadLayout spread = mSpreads.get(mPosition);
        if (spread != null) {
            spread.zoomTo(1f, animate);
        }
    }

    /** Drops the spread views (before the state is saved); onStart sets them up again. */
    public void clearAdapter() {
        if (mPager != null) {
            mPager.setAdapter(null);
        }
        mSpreads.clear();
    }

    public void enableBounceDecore() {
        mBounce = true;
        if (mPager != null) {
            mPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        }
    }

    /** Rebuilds the spreads after the data changed, shows the start page and reports its spread. */
    protected void notifySpreadsChanged() {
        if (getSpreadCount() == 0) {
            return;
        }
        mPosition = getSpreadPositionFromPage(mPage);
        mPage = pagesOf(mPosition)[0];
        if (mPager != null && mPager.getAdapter() != null) {
            mPager.getAdapter().notifyDataSetChanged();
            mPager.setCurrentItem(mPosition, false);
        }
        reportPages();
    }

    private void reportPages() {
        int[] pages = pagesOf(mPosition);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPagesChanged(mPosition, pages, -1, NO_PAGES);
            l.onVisiblePageIndexesChanged(pages, NO_PAGES, pages);
        }
    }

    /** Tells the page views of the current spread that they are shown or hidden. */
    protected void setCurrentSpreadVisible(boolean visible) {
        SpreadLayout spread = mSpreads.get(mPosition);
        if (spread != null) {
            spread.setVisible(visible);
        }
    }

    private int getSpreadPositionFromPage(int page) {
        for (int i = 0; i < getSpreadCount(); i++) {
            for (int p : getSpreadProperty(i).getPages()) {
                if (p == page) {
                    return i;
                }
            }
        }
        return 0;
    }

    private int[] pagesOf(int position) {
        return position >= 0 && position < getSpreadCount() ? getSpreadProperty(position).getPages() : NO_PAGES;
    }

    private class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == mPosition) {
                return;
            }
            int previous = mPosition;
            mPosition = position;
            int[] pages = pagesOf(position);
            mPage = pages.length > 0 ? pages[0] : mPage;
            SpreadLayout old = mSpreads.get(previous);
            if (old != null) {
                old.zoomTo(1f, false);
                old.setVisible(false);
            }
            setCurrentSpreadVisible(true);
            int[] previousPages = pagesOf(previous);
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPagesChanged(position, pages, previous, previousPages);
                l.onVisiblePageIndexesChanged(pages, previousPages, pages);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING && mScrollStart < 0) {
                mScrollStart = mPosition;
            } else if (state == ViewPager.SCROLL_STATE_IDLE && mScrollStart >= 0) {
                // a scroll by the user has ended
                int previous = mScrollStart;
                mScrollStart = -1;
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPagesScrolled(mPosition, pagesOf(mPosition), previous, pagesOf(previous));
                }
            }
        }
    }

    private class SpreadAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getSpreadCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            VersoSpreadProperty property = getSpreadProperty(position);
            SpreadLayout spread = new SpreadLayout(container.getContext(), property.getMaxZoomScale());
            mSpreads.put(position, spread);
            for (int page : property.getPages()) {
                View view = getPageView(spread, page);
                if (view == null) {
                    continue;
                }
                spread.addView(view);
                if (view instanceof VersoPageView) {
                    ((VersoPageView) view).setOnLoadCompleteListener((success, pageView) -> {
                        if (success && mSpreads.get(mPosition) == spread) {
                            pageView.onVisible();
                        }
                    });
                }
            }
            container.addView(spread);
            return spread;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (mSpreads.get(position) == object) {
                mSpreads.remove(position);
            }
        }
    }

    /** One spread: its pages side by side, centred; taps go to onPageTap, a double tap zooms. */
    private class SpreadLayout extends ViewGroup {

        private final float mMaxZoom;
        private final GestureDetector mDetector;

        SpreadLayout(Context context, float maxZoom) {
            super(context);
            mMaxZoom = maxZoom;
            mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return tap(e, false);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    tap(e, true);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (getScaleX() > 1f) {
                        zoomTo(1f, true);
                    } else if (mMaxZoom > 1f) {
                        setPivotX(e.getX());
                        setPivotY(e.getY());
                        zoomTo(mMaxZoom, true);
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
        }

        private boolean tap(MotionEvent e, boolean longTap) {
            float x = e.getX();
            float y = e.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c instanceof VersoPageView && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                    onPageTap(((VersoPageView) c).getPage(), (x - c.getLeft()) / c.getWidth(), (y - c.getTop()) / c.getHeight(), longTap);
                    return true;
                }
            }
            return false;
        }

        void zoomTo(float scale, boolean animate) {
            animate().cancel();
            if (animate) {
                animate().scaleX(scale).scaleY(scale).start();
            } else {
                setScaleX(scale);
                setScaleY(scale);
            }
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof VersoPageView) {
                    ((VersoPageView) getChildAt(i)).onZoom(scale);
                }
            }
        }

        void setVisible(boolean visible) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof VersoPageView) {
                    VersoPageView page = (VersoPageView) getChildAt(i);
                    if (visible) {
                        page.onVisible();
                    } else {
                        page.onInvisible();
                    }
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int slot = width / Math.max(1, getChildCount());
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(slot, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int total = 0;
            for (int i = 0; i < getChildCount(); i++) {
                total += getChildAt(i).getMeasuredWidth();
            }
            int x = (getWidth() - total) / 2;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                int y = (getHeight() - c.getMeasuredHeight()) / 2;
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                x += c.getMeasuredWidth();
            }
        }
    }
}
