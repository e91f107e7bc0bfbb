/*
 * Glide bitmap transformation that scales a source to cover a width-by-height target and crops the
 * overflow, centred horizontally and placed at the top, centre or bottom vertically. equals,
 * hashCode and the disk cache key all use width, height and crop type, so Glide treats
 * transformations with the same three values as interchangeable.
 */
package com.norvera.android.norvera.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    private int width;
    private int height;
    private CropType cropType = CropType.CENTER;

    public CropTransformation(int width, int height, CropType cropType) {
        super();
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero size takes the source's dimension and is stored back in the field, so later calls
        // and the cache key use the first source's size.
        width = width == 0 ? toTransform.getWidth() : width;
        height = height == 0 ? toTransform.getHeight() : height;

        Bitmap.Config config = (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        // The larger ratio makes the image cover both dimensions: a 200x100 source going into
        // 100x100 gives scale 1, so it is drawn 200 wide at left -50 and 50 pixels are cut from
        // each side.
        float scale = Math.max((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        float scaleX = toTransform.getWidth() * scale;
        float scaleY = toTransform.getHeight() * scale;
        float left = (width - scaleX) / 2;
        float top = getTop(scaleY);

        RectF targetRect = new RectF(left, top, left + scaleX, top + scaleY);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, null, targetRect, null);
        return bitmap;
    }

    private float getTop(float scaleY) {
        switch(cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaleY) / 2;
            case BOTTOM:
                // Aligns the scaled bottom with the target's bottom; the negative top cuts from
                // the top of the image.
                return height - scaleY;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropTransformation) {
            CropTransformation other = (CropTransformation) o;
            return other.width == width && other.height == height && other.cropType == cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 978686157 + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String data = "norvera.glide.transformations.CropTransformation.1" + width + height + cropType;
        messageDigest.update(data.getBytes(Key.CHARSET));
    }

    public enum CropType {
        TOP, CENTER, BOTTOM
    }
}
