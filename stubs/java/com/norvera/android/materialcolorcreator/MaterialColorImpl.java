// Stand-in for the maker's material colour library (not served by any registry): written from the app's call sites.
package com.norvera.android.materialcolorcreator;

import com.norvera.android.utils.ColorUtils;

public class MaterialColorImpl implements MaterialColor {

    /** Used when no colour is given: a neutral grey. */
    public static final int DEFAULT_COLOR = 0xFF9E9E9E;

    /**
     * Below this relative luminance white text contrasts more than black does
     * (the point where (1 + 0.05) / (L + 0.05) equals (L + 0.05) / 0.05).
     */
    private static final double DARK_LUMINANCE = Math.sqrt(1.05 * 0.05) - 0.05;

    private final int mColor;

    public MaterialColorImpl() {
        this(DEFAULT_COLOR);
    }

    public MaterialColorImpl(MaterialColor color) {
        this(color == null ? DEFAULT_COLOR : color.getValue());
    }

    public MaterialColorImpl(int color) {
        mColor = color;
    }

    @Override
    public int getValue() {
        return mColor;
    }

    @Override
    public MaterialColor getColor(Shade shade) {
        return new MaterialColorImpl(shade.apply(mColor));
    }

    @Override
    public boolean isDark() {
        return ColorUtils.calculateLuminance(mColor) < DARK_LUMINANCE;
    }

    @Override
    public int getPrimaryText() {
        return isDark() ? 0xFFFFFFFF : 0xDE000000;
    }

    @Override
    public int getSecondaryText() {
        return isDark() ? 0xB3FFFFFF : 0x8A000000;
    }

    @Override
    public int getDisabledText() {
        return isDark() ? 0x80FFFFFF : 0x61000000;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialColor && ((MaterialColor) o).getValue() == mColor;
    }

    @Override
    public int hashCode() {
        return mColor;
    }

    @Override
    public String toString() {
        return String.format("#%08X", mColor);
    }
}
