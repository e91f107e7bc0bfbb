/*
 * Text view for icon glyphs: it centers its text and swaps its typeface for a FontAwesome face
 * picked from the style set in XML.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.norvera.typefaces.FontAwesome;

public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    private int getStyle() {
        return getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
    }

    private void createView(Context context) {
        setGravity(Gravity.CENTER);
        // Bold and bold italic map to the solid face, italic to the light face, and normal or no
        // typeface to the regular face. This runs after super, so the XML textStyle is already
        // applied.
        switch (getStyle()) {
            case Typeface.BOLD:
            case Typeface.BOLD_ITALIC:
                setTypeface(FontAwesome.getTypefaceSolid(context));
                break;
            case Typeface.ITALIC:
                setTypeface(FontAwesome.getTypefaceLight(context));
                break;
            case Typeface.NORMAL:
            default:
                setTypeface(FontAwesome.getTypefaceRegular(context));
        }
    }

}
