// Stand-in for the maker's material colour library (not served by any registry): written from the app's call sites.
package com.norvera.android.materialcolorcreator;

/** Shades of a base colour (500): lighter ones mix in white, darker ones mix in black. */
public enum Shade {
    Shade300(0.30f), Shade500(0f), Shade600(-0.06f), Shade700(-0.14f), Shade800(-0.20f);

    /** Share of white (positive) or black (negative) mixed into the base colour. */
    private final float mMix;

    Shade(float mix) {
        mMix = mix;
    }

    /** This shade of the base colour; its alpha is kept. */
    public int apply(int color) {
        int target = mMix > 0 ? 255 : 0;
        float t = Math.abs(mMix);
        int r = Math.round(((color >> 16) & 0xFF) * (1 - t) + target * t);
        int g = Math.round(((color >> 8) & 0xFF) * (1 - t) + target * t);
        int b = Math.round((color & 0xFF) * (1 - t) + target * t);
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
