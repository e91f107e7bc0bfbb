/*
 * Loads the icon typeface once and caches it in a static field; later calls return that instance,
 * and synchronization keeps concurrent first calls from loading it twice.
 */
package com.norvera.android.norvera.typefaces;

import android.content.Context;
import android.graphics.Typeface;

import com.norvera.android.norvera.App;

public class Ion {

    private static Typeface mIonicon = null;

    public synchronized static Typeface getTypeface() {
        return getTypeface(App.getContext());
    }

    public synchronized static Typeface getTypeface(Context ctx) {
        if (mIonicon == null) {
            mIonicon = Typeface.createFromAsset(ctx.getAssets(), "ionicons.ttf");
        }
        return mIonicon;
    }
}
