// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvera.android.verso.VersoFragment;
import com.norvera.android.verso.VersoPageView;
import com.norvera.android.verso.VersoPageViewFragment;
import com.norvera.android.verso.VersoSpreadProperty;

import java.util.List;

/** Shows a paged publication in spreads; taps on its hotspots go to the listeners. */
public class PagedPublicationFragment extends VersoFragment {

    public static final String TAG = PagedPublicationFragment.class.getSimpleName();

    public interface OnHotspotTapListener {
        void onHotspotTap(List<PagedPublicationHotspot> hotspots);
    }

    public interface OnHotspotLongTapListener {
        void onHotspotLongTap(List<PagedPublicationHotspot> hotspots);
    }

    private PagedPublicationConfiguration mConfig;
    private PagedPublicationHotspotCollection mHotspots;
    private OnHotspotTapListener mTapListener;
    private OnHotspotLongTapListener mLongTapListener;
    private boolean mBrandColors = true;

    /** The configuration is kept by this (retained) instance; page is the zero-based page to open at. */
    public static PagedPublicationFragment newInstance(PagedPublicationConfiguration config, int page) {
        PagedPublicationFragment f = new PagedPublicationFragment();
        f.mConfig = config;
        f.setPage(page);
        f.setRetainInstance(true);
        return f;
    }

    public PagedPublicationConfiguration getPublicationConfiguration() {
        return mConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mConfig != null && !mConfig.hasData()) {
            mConfig.load(new LoadCallback());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mConfig != null) {
            mConfig.setOrientation(getResources().getConfiguration().orientation);
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        applyColors();
        return v;
    }

    public void setOnHotspotTapListener(OnHotspotTapListener listener) {
        mTapListener = listener;
    }

    public void setOnHotspotLongTapListener(OnHotspotLongTapListener listener) {
        mLongTapListener = listener;
    }

    public void setSetBrandColors(boolean brandColors) {
        mBrandColors = brandColors;
        applyColors();
    }

    public void onPublicationAppeared() {
        setCurrentSpreadVisible(true);
    }

    public void onPublicationDisappeared() {
        setCurrentSpreadVisible(false);
    }

    private void applyColors() {
        if (getVersoViewPager() != null && mConfig != null && mConfig.getPublication() != null) {
            getVersoViewPager().setBackgroundColor(mBrandColors ? mConfig.getPublication().getBackgroundColor() : 0);
        }
    }

    @Override
    protected int getSpreadCount() {
        return mConfig == null ? 0 : mConfig.getSpreadCount();
    }

    @Override
    protected VersoSpreadProperty getSpreadProperty(int position) {
        return mConfig.getSpreadProperty(position);
    }

    @Override
    protected View getPageView(ViewGroup container, int page) {
        List<? extends PagedPublicationPage> pages = mConfig.getPages();
        if (page < pages.size()) {
            return new PageView(container.getContext(), pages.get(page));
        }
        return mConfig.hasOutro() ? mConfig.getOutroPageView(container, page) : null;
    }

    @Override
    protected void onPageTap(int page, float x, float y, boolean longTap) {
        if (mHotspots == null) {
            return;
        }
        List<PagedPublicationHotspot> hotspots = mHotspots.getPagedPublicationHotspots(page, x, y);
        if (hotspots.isEmpty()) {
            return;
        }
        if (longTap && mLongTapListener != null) {
            mLongTapListener.onHotspotLongTap(hotspots);
        } else if (!longTap && mTapListener != null) {
            mTapListener.onHotspotTap(hotspots);
        }
    }

    private class LoadCallback implements PagedPublicationConfiguration.OnLoadComplete {

        @Override
        public void onPublicationLoaded(PagedPublication publication) {
            applyColors();
        }

        @Override
        public void onPagesLoaded(List<? extends PagedPublicationPage> pages) {
            notifySpreadsChanged();
        }

        @Override
        public void onHotspotsLoaded(PagedPublicationHotspotCollection hotspots) {
            mHotspots = hotspots;
        }

        @Override
        public void onError(List<PublicationException> errors) {
            for (PublicationException e : errors) {
                Log.w(TAG, "load failed: " + e.getCode() + " " + e.getMessage());
            }
        }
    }

    /** A page image at the page's shape, loaded with Glide; the zoom image replaces it when zoomed in. */
    private static class PageView extends AppCompatImageView implements VersoPageView, RequestListener<Drawable> {

        private final PagedPublicationPage mPage;
        private VersoPageViewFragment.OnLoadCompleteListener mListener;
        private boolean mZoomLoaded;

        PageView(Context context, PagedPublicationPage page) {
            super(context);
            mPage = page;
            setScaleType(ScaleType.FIT_XY);
            setBackgroundColor(0xFFE0E0E0);
            Glide.with(context).load(page.getUrl(PagedPublicationPage.Size.VIEW)).listener(this).into(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            float ratio = mPage.getAspectRatio();
            if (w > h * ratio) {
                w = (int) (h * ratio);
            } else {
                h = (int) (w / ratio);
            }
            setMeasuredDimension(w, h);
        }

        @Override
        public int getPage() {
            return mPage.getPageIndex();
        }

        @Override
        public void setOnLoadCompleteListener(VersoPageViewFragment.OnLoadCompleteListener listener) {
            mListener = listener;
        }

        @Override
        public void onVisible() {
        }

        @Override
        public void onInvisible() {
        }

        @Override
        public boolean onZoom(float scale) {
            if (scale > 1f && !mZoomLoaded) {
                mZoomLoaded = true;
                Glide.with(getContext()).load(mPage.getUrl(PagedPublicationPage.Size.ZOOM)).placeholder(getDrawable()).into(this);
            }
            return true;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (mListener != null) {
                mListener.onPageLoadComplete(false, this);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (mListener != null) {
                mListener.onPageLoadComplete(true, this);
            }
            return false;
        }
    }
}
