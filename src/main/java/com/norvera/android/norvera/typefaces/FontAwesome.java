/*
 * Loads icon-font typefaces in three weights from the app's assets, and each call creates a new
 * Typeface. The no-argument form uses the application context and the same regular asset as
 * getTypefaceRegular. The methods synchronize on the class, so loads run one at a time.
 */
package com.norvera.android.norvera.typefaces;

import android.content.Context;
import android.graphics.Typeface;

import com.norvera.android.norvera.App;

public class FontAwesome {

    public synchronized static Typeface getTypeface() {
        return getTypeface(App.getContext());
    }

    public synchronized static Typeface getTypeface(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "FontAwesome-5-Pro-Regular-400.otf");
    }

    public synchronized static Typeface getTypefaceLight(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "FontAwesome-5-Pro-Light-300.otf");
    }

    public synchronized static Typeface getTypefaceRegular(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "FontAwesome-5-Pro-Regular-400.otf");
    }

    public synchronized static Typeface getTypefaceSolid(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "FontAwesome-5-Pro-Solid-900.otf");
    }
}
