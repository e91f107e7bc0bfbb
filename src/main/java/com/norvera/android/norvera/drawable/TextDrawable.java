/*
 * Drawable that paints a string with a TextPaint, centred both ways in its bounds. The setters
 * change the paint and call invalidateSelf. In updateColor, the colour is picked from a
 * ColorStateList for the current state and scaled by the drawable alpha; updateColor runs both on
 * colour changes and on state changes. The intrinsic width and height both equal the text size in
 * pixels.
 */
package com.norvera.android.norvera.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Draws a line of text, normally one icon-font glyph, centred in its bounds. The size is given in
 * dp and sets the intrinsic size; a colour state list follows the drawable's state.
 */
public class TextDrawable extends android.graphics.drawable.Drawable {

    private final Context mContext;
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private CharSequence mText = "";
    private ColorStateList mColors = ColorStateList.valueOf(Color.BLACK);
    private int mSize;
    /**
     * Set by setAlpha, from 0 to 255, and multiplied into the state colour's own alpha.
     */
    private int mAlpha = 255;

    public TextDrawable(Context context) {
        mContext = context;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.BLACK);
        setTextSize(16);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidateSelf();
    }

    public void setText(int resId) {
        setText(mContext.getString(resId));
    }

    public void setTextColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
    }

    public void setTextColor(ColorStateList colors) {
        mColors = colors;
        updateColor(getState());
    }

    /** Size in dp. */
    public void setTextSize(int dp) {
        // Multiplies dp by the display density and rounds, so 24dp at density 1.5 gives 36px.
        mSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics()));
        mPaint.setTextSize(mSize);
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidateSelf();
    }

    private boolean updateColor(int[] state) {
        int color = mColors.getColorForState(state, mColors.getDefaultColor());
        // Scales the state colour's alpha by the drawable alpha: an alpha of 200 with mAlpha 128
        // gives 200*128/255 = 100 after integer division.
        color = Color.argb(Color.alpha(color) * mAlpha / 255, Color.red(color),
                Color.green(color), Color.blue(color));
        // Returns true only when the paint colour actually changes, which tells the framework
        // after a state change that a redraw is needed.
        if (color != mPaint.getColor()) {
            mPaint.setColor(color);
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        return mColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        String s = mText.toString();
        mPaint.getTextBounds(s, 0, s.length(), mTextBounds);
        // drawText takes the baseline as y, so subtracting the centre of the text bounds, which is
        // negative above the baseline, moves the glyph's middle onto the centre of the bounds.
        canvas.drawText(s, b.exactCenterX(), b.exactCenterY() - mTextBounds.exactCenterY(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
