/*
 * Shows a price after a validity icon, colored by the DurationState with an alpha given by the
 * caller.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.SpanUtils;

public class PriceLabel extends AppCompatTextView {
    
    public PriceLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String price, DurationState duration, int alpha) {
        SpannableStringBuilder ssb = SpanUtils.getValidityIcon(getContext(),
                duration);
        ssb.append(price);
        setText(ssb);
        
        setTextColor(colorWithAlpha(duration.getColor(getContext()), alpha));
    }

    private int colorWithAlpha(int color, int alpha) {
        // Goes through HSV to replace the color's alpha: opaque red 0xFFFF0000 with alpha 128
        // becomes 0x80FF0000.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return Color.HSVToColor(alpha, hsv);
    }
}
