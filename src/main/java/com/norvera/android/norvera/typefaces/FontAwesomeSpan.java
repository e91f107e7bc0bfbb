/*
 * Icon span preset to the regular icon font, with factories for a solid marker glyph and a regular
 * clock glyph, each sized and raised to sit in running text.
 */
package com.norvera.android.norvera.typefaces;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import com.norvera.android.norvera.App;

/**
 * A FontAwesome span
 */
public class FontAwesomeSpan extends CustomTypefaceSpan {

    /**
     * Restores through the no-argument constructor, so a rebuilt span has the regular face with no
     * scale or raise.
     */
    public final static Parcelable.Creator<FontAwesomeSpan> CREATOR = new Parcelable.Creator<FontAwesomeSpan>() {
        public FontAwesomeSpan createFromParcel(Parcel in) {
            return new FontAwesomeSpan(in);
        }

        public FontAwesomeSpan[] newArray(int size) {
            return new FontAwesomeSpan[size];
        }
    };

    public FontAwesomeSpan() {
        super(FontAwesome.getTypeface());
    }

    public FontAwesomeSpan(Typeface typeface, float proportion, float raise) {
        super(typeface, proportion, raise);
    }

    public static FontAwesomeSpan getMarker() {
        // Draws at 85% of the inherited size, with the baseline raised by a tenth of the ascent.
        return new FontAwesomeSpan(FontAwesome.getTypefaceSolid(App.getContext()), 0.85f, 0.1f);
    }

    public static FontAwesomeSpan getClock() {
        return new FontAwesomeSpan(FontAwesome.getTypefaceRegular(App.getContext()), 0.95f, 0.08f);
    }

    /**
     * For Parcelable
     */
    protected FontAwesomeSpan(Parcel src) {
        this();
    }

}
