/*
 * Builds a round badge from two oval layers: an antialiased filled oval with an antialiased
 * outlined oval drawn on top of it. The no-argument constructor uses white for the fill and a
 * stroke colour parsed from a fixed hex string, while the other constructor takes both colours
 * from the caller.
 */
package com.norvera.android.norvera.drawable;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class BadgeDrawable extends LayerDrawable {

    public BadgeDrawable() {
        this(Color.WHITE, Color.parseColor("#b3b3b3"));
    }

    /**
     * Layer order matters: the stroke is listed second, so it is drawn over the fill's edge.
     */
    public BadgeDrawable(int fillColor, int strokeColor) {
        super(new Drawable[]{
                new BadgeFill(fillColor),
                new BadgeStroke(strokeColor)
        });
    }

    public static class BadgeFill extends ShapeDrawable {

        public BadgeFill(int color) {
            super(new OvalShape());
            getPaint().setAntiAlias(true);
            getPaint().setColor(color);
            getPaint().setStyle(Paint.Style.FILL);
        }
    }

    public static class BadgeStroke extends ShapeDrawable {

        public BadgeStroke(int color) {
            super(new OvalShape());
            getPaint().setAntiAlias(true);
            // Paint stroke widths are in pixels, so this outline stays 1 pixel wide on every
            // screen density.
            getPaint().setStrokeWidth(1f);
            getPaint().setColor(color);
            getPaint().setStyle(Paint.Style.STROKE);
        }
    }
}
