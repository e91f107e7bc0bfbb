/*
 * Draws a text badge for a Dealer or Branding: the name becomes initials through a
 * BrandingInitialsGenerator, and the badge background is tinted with the item's MaterialColor.
 * setDealer and setBranding both go through set, which stores new values and calls updateView only
 * when the color or the letter changed. updateView then picks the empty state (empty text,
 * untinted background) or the colored state (letter, tinted background, primary text color). Alpha
 * and empty text are kept between calls and applied again on each redraw.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.norvera.drawable.BadgeDrawable;
import com.norvera.android.norvera.utils.BrandingInitialsGenerator;
import com.norvera.android.norvera.utils.InitialsGenerator;
import com.norvera.android.utils.ColorUtils;

public class BrandingBadge extends AppCompatTextView {

    /**
     * Shown while no color is set, and also used as the letter when the generator returns null.
     */
    private CharSequence mEmpty;
    private CharSequence mLetter;
    private MaterialColor mMaterialColor;
    /**
     * 0 to 255, applied to both the background tint and the text color.
     */
    private int mAlpha = 255;
    private InitialsGenerator mInitialGenerator;

    public BrandingBadge(Context context) {
        super(context);
        init();
    }

    public BrandingBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        BadgeDrawable background = new BadgeDrawable();
        // updateView sets color filters on getBackground(), so this drawable must stay the
        // background.
        super.setBackgroundDrawable(background);
        super.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so this is 20sp.
        super.setTextSize(20);
        mInitialGenerator = new BrandingInitialsGenerator();
    }

    public void setBadgeAlpha(int alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            updateView();
        }
    }

    public int getBadgeAlpha() {
        return mAlpha;
    }

    public void setEmptyText(CharSequence emptyText) {
        // Redraws only in the empty state, because once a color is set the letter is shown
        // instead.
        if (replace(mEmpty, emptyText)) {
            mEmpty = emptyText;
            if (mMaterialColor == null) {
                updateView();
            }
        }
    }

    public CharSequence getEmptyText() {
        return mEmpty;
    }

    public MaterialColor getMaterialColor() {
        return mMaterialColor;
    }

    public CharSequence getLetter() {
        return mLetter;
    }

    public void updateView() {
        // Black is used only in the empty state. Both branches get mAlpha at the end, so alpha 128
        // gives text color 0x80000000 here.
        int color = Color.BLACK;
        if (mMaterialColor == null) {
            setText(mEmpty);
            getBackground().setColorFilter(null);
        } else {
            int bg = ColorUtils.setAlphaComponent(mMaterialColor.getValue(), mAlpha);
            getBackground().setColorFilter(bg, PorterDuff.Mode.MULTIPLY);
            color = mMaterialColor.getPrimaryText();
            setText(mLetter);
        }
        setTextColor(ColorUtils.setAlphaComponent(color, mAlpha));
    }

    public void setDealer(Dealer dealer) {
        // A null dealer clears both color and letter, which returns the badge to its empty state.
        if (dealer == null) {
            set(null, null);
        } else {
            set(dealer.getMaterialColor(), dealer.getName());
        }
    }

    public void setBranding(Branding branding) {
        if (branding == null) {
            set(null, null);
        } else {
            set(branding.getMaterialColor(), branding.getName());
        }
    }

    private void set(MaterialColor materialColor, String name) {
        // The new color comes first here. A change of color or of the letter updates the badge.
        // Null to null is no change.
        CharSequence letter = mInitialGenerator.toInitials(name);
        // A null result falls back to the empty text, so mEmpty can show even while a color is
        // set.
        if (letter == null) {
            letter = mEmpty;
        }
        if (replace(materialColor, mMaterialColor) || replace(letter, mLetter)) {
            mMaterialColor = materialColor;
            mLetter = letter;
            updateView();
        }
    }

    /**
     * True when the values differ: null and null give false, null and "AB" give true, and "AB" and
     * null give true.
     */
    private boolean replace(Object src, Object replacement) {
        return (src == null && replacement != null)
                || (src != null && !src.equals(replacement));
    }

}
