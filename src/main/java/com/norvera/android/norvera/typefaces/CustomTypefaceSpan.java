/*
 * Draws a span's text range with a supplied Typeface, optionally scaling its size, raising its
 * baseline and recolouring it. The measure and draw passes apply the same paint changes, so layout
 * reserves room for what is drawn. getIconAndText puts the span over an icon and appends plain
 * text after it.
 */
package com.norvera.android.norvera.typefaces;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that lets you customize where to find glyphs for text in the range it is attached to
 *
 * instead of just the default Serif, Monospace, or Sans.
 */
public abstract class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface mTypeface;
    private int mColor = Integer.MIN_VALUE;
    private boolean mColorSet = false;
    private float mProportion = 0f;
    private float mRaise = 0f;

    public CustomTypefaceSpan(final Typeface typeface, float proportion, float raise) {
        // This family name is replaced by mTypeface in both paint updates below.
        super("serif");
        mTypeface = typeface;
        mProportion = proportion;
        mRaise = raise;
    }

    public CustomTypefaceSpan(final Typeface typeface) {
        this(typeface, 0f, 0f);
    }

    /**
     * Sets the scale of your font. E.g. 1.5 for 150%
     */
    public void setProportion(float proportion) {
        mProportion = proportion;
    }

    public void setColor(int color) {
        mColorSet = true;
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, mTypeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, mTypeface);
    }

    private void applyCustomTypeFace(TextPaint paint, Typeface tf) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits that the inherited paint had but the new typeface lacks are faked: for
        // example, inherited BOLD_ITALIC over a NORMAL face turns on fake bold and a -0.25 skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
        if (mRaise != 0) {
            // Ascent is negative, so a positive raise lifts the glyphs: an ascent of -40 with a
            // raise of 0.1 adds -4 to the shift.
            paint.baselineShift += (int) (paint.ascent() * mRaise);
        }

        if (mProportion != 0) {
            paint.setTextSize(paint.getTextSize() * mProportion);
        }

        if (mColorSet) {
            paint.setColor(mColor);
        }
    }

    public Spannable getIconAndText(CharSequence icon, CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(icon);
        // Only the icon carries the span; the appended space and text keep the surrounding style.
        ssb.setSpan(this, 0, icon.length(), 0);
        if (text != null && text.length() > 0) {
            ssb.append(" ");
            ssb.append(text);
        }
        return ssb;
    }

}
