/*
 * A circular icon button with a label, where the icon is either an image or a text glyph.
 * setMaterialColor builds a state-dependent oval background and text colours from one
 * MaterialColor and applies them to the icon views and the label. The two setIcon overloads switch
 * between the image and glyph views, so only one shows at a time.
 */
package com.norvera.android.norvera.pagedpublication;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.PublicationButtonBinding;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.utils.ColorUtils;
import com.norvera.android.utils.CompatUtils;

public class PublicationButton extends FrameLayout {

    private PublicationButtonBinding buttonBinding;

    public PublicationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.publication_button, this);
        buttonBinding = PublicationButtonBinding.bind(this);
    }
    /**
     * A null colour leaves the current styling untouched. The same background drawable object is
     * set on both icon views.
     */
    public void setMaterialColor (MaterialColor mc) {
        if (mc == null) return;
        Drawable db = getBackgroundDrawable(mc);
        CompatUtils.setBackground(buttonBinding.iconImage, db);
        CompatUtils.setBackground(buttonBinding.iconText, db);
        buttonBinding.text.setTextColor(getButtonTextColor(mc));
        buttonBinding.iconText.setTextColor(getButtonTextColor(mc));
    }
    public void setText(int resIdText) {
        buttonBinding.text.setText(resIdText);
    }
    public void setText(CharSequence textText) {
        buttonBinding.text.setText(textText);
    }

    /**
     * INVISIBLE rather than GONE keeps the glyph's space, so switching icon type does not move the
     * layout.
     */
    public void setIcon (Drawable d) {
        buttonBinding.iconImage.setImageDrawable(d);
        buttonBinding.iconImage.setVisibility(VISIBLE);
        buttonBinding.iconText.setVisibility(INVISIBLE);
    }

    public void setIcon (CharSequence d) {
        buttonBinding.iconText.setText(d);
        buttonBinding.iconText.setVisibility(VISIBLE);
        buttonBinding.iconImage.setVisibility(INVISIBLE);
    }

    /**
     * ColorStateList uses the first entry whose state matches. Focused, pressed or selected get
     * the secondary text colour, enabled gets the primary, and the last entry {0} is reached when
     * none of these match and gets the disabled colour.
     */
    private ColorStateList getButtonTextColor(MaterialColor mc) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_focused }, // focused
                new int[] { android.R.attr.state_pressed }, // pressed
                new int[] { android.R.attr.state_selected }, // selected
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { 0 }, // disabled
        };

        int n = mc.getPrimaryText();
        int s = mc.getSecondaryText();

        int[] colors = new int[] {
                s, s, s, n, mc.getDisabledText() // disabled
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Shade600 and Shade700 are derived from the alpha-overlay-adjusted colour, not from the
     * colour passed in. StateListDrawable also takes the first match, so focused, selected and
     * pressed (the Shade600 fill) have to come before enabled (the base fill). The last entry uses
     * the base colour at alpha 178 of 255, about 70% opacity.
     */
    private Drawable getBackgroundDrawable(MaterialColor mc) {
        mc = MaterialUtils.getAlphaOverlayColor(mc);
        final MaterialColor normal = mc.getColor(Shade.Shade600);
        final MaterialColor pressed = mc.getColor(Shade.Shade700);

        Drawable nd = getDrawable(mc.getValue(), normal.getValue());
        Drawable pd = getDrawable(normal.getValue(), pressed.getValue());

        int normalAlpha = ColorUtils.setAlphaComponent(mc.getValue(), 178);
        int pressedAlpha = ColorUtils.setAlphaComponent(normal.getValue(), 178);
        Drawable nda = getDrawable(normalAlpha, pressedAlpha);

        StateListDrawable buttonShape = new StateListDrawable();
        buttonShape.addState(new int[] { android.R.attr.state_focused }, pd);
        buttonShape.addState(new int[] { android.R.attr.state_selected }, pd);
        buttonShape.addState(new int[] { android.R.attr.state_pressed }, pd);
        buttonShape.addState(new int[] { android.R.attr.state_enabled }, nd);
        buttonShape.addState(new int[] { 0 }, nda);
        return buttonShape;
    }

    /**
     * Builds an anti-aliased, filled oval painted with value.
     */
    private Drawable getDrawable(int value, int valuePressed) {
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        Paint p = sd.getPaint();
        p.setAntiAlias(true);
        p.setColor(value);
        p.setStyle(Paint.Style.FILL);

        return sd;
    }
}
