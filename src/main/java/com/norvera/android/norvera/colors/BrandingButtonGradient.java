/*
 * Builds button text colours and state-dependent background drawables from one MaterialColor.
 * getButtonBackgroundDrawable derives an overlay colour and its 600 and 700 shades from that
 * colour, then builds one GradientDrawable per state through getDrawable. The corner radius and
 * stroke width are read from fields when the drawables are built, so setCornerRadius must be
 * called before getButtonBackgroundDrawable for the radius to take effect.
 */
package com.norvera.android.norvera.colors;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.utils.ColorUtils;

public class BrandingButtonGradient {

    private MaterialColor mColor;
    /**
     * Both start at 0, which getDrawable treats as no rounding and no stroke.
     */
    private int mCornerRadius = 0;
    private int mStrokeWidth = 0;

    public BrandingButtonGradient(MaterialColor color) {
        mColor = color;
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
    }

    /**
     * Creates a solid-filled GradientDrawable. Rounding and stroke are applied only for values
     * above zero, so passing 0 leaves square corners and no outline.
     */
    public Drawable getDrawable(int fill, int stroke, int radius, int strokeWidth) {
        GradientDrawable gd = new GradientDrawable();

        gd.mutate();

        gd.setColor(fill);
        if (radius > 0) gd.setCornerRadius(radius);
        if (strokeWidth > 0) gd.setStroke(strokeWidth, stroke);

        return gd;
    }

    /**
     * The state lists are matched in order and the first match wins. A focused, pressed or
     * selected button therefore gets the secondary text colour even while enabled. The last spec,
     * {0}, matches any state and so catches everything not matched earlier, including disabled.
     */
    public ColorStateList getButtonTextColor() {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_enabled},// enabled
                new int[]{0},// disabled
        };

        MaterialColor c = mColor;
        int primaryText = c.getPrimaryText();
        int secondaryText = c.getSecondaryText();

        int[] colors = {
                secondaryText,
                secondaryText,
                secondaryText,
                primaryText,
                c.getDisabledText()
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Enabled buttons use the overlay colour with a 600-shade stroke. Focused, selected and
     * pressed buttons use the 600 shade with a 700-shade stroke.
     */
    public Drawable getButtonBackgroundDrawable() {

        MaterialColor overlayColor = MaterialUtils.getAlphaOverlayColor(mColor);
        MaterialColor overlayColor600 = overlayColor.getColor(Shade.Shade600);
        MaterialColor overlayColor700 = overlayColor.getColor(Shade.Shade700);

        Drawable enabled = getDrawable(overlayColor.getValue(), overlayColor600.getValue(), mCornerRadius, mStrokeWidth);
        Drawable pressed = getDrawable(overlayColor600.getValue(), overlayColor700.getValue(), mCornerRadius, mStrokeWidth);
        // The disabled look reuses the enabled colours at alpha 178 of 255, about 70% opaque.
        Drawable disabled = getDrawable(ColorUtils.setAlphaComponent(overlayColor.getValue(), 178), ColorUtils.setAlphaComponent(overlayColor600.getValue(), 178), mCornerRadius, mStrokeWidth);

        StateListDrawable states = new StateListDrawable();
        // Order matters because StateListDrawable takes the first matching entry. The highlight
        // states come before state_enabled, and the final {0} entry matches any state, so it is
        // used when none of the earlier states apply.
        states.addState(new int[]{android.R.attr.state_focused}, pressed);
        states.addState(new int[]{android.R.attr.state_selected}, pressed);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{android.R.attr.state_enabled}, enabled);
        states.addState(new int[]{0}, disabled);

        return states;
    }

}
