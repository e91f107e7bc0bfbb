// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.norvera.android.sdk.model.Catalog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Fills the target with a catalog thumb: scaled to cover, centred horizontally, kept to the top of the page. */
public class CatalogThumbBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.norvera.android.sdk.utils.CatalogThumbBitmapTransformation";

    private final String mCatalogId;

    public CatalogThumbBitmapTransformation(Catalog catalog) {
        mCatalogId = catalog == null ? "" : String.valueOf(catalog.getId());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        if (src.getWidth() == outWidth && src.getHeight() == outHeight) return src;
        float scale = Math.max(outWidth / (float) src.getWidth(), outHeight / (float) src.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((outWidth - src.getWidth() * scale) / 2f, 0);
        Bitmap out = pool.get(outWidth, outHeight, src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);
        out.setHasAlpha(src.hasAlpha());
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mCatalogId).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CatalogThumbBitmapTransformation && ((CatalogThumbBitmapTransformation) o).mCatalogId.equals(mCatalogId);
    }

    @Override
    public int hashCode() {
        return (ID + mCatalogId).hashCode();
    }
}
