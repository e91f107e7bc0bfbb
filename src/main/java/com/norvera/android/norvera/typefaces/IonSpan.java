/*
 * Span that draws its range with the cached icon typeface at the inherited size and baseline; a
 * span rebuilt from a Parcel is a fresh default one, since nothing is read back.
 */
package com.norvera.android.norvera.typefaces;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Ionicons span
 */
public class IonSpan extends CustomTypefaceSpan {

    public final static Parcelable.Creator<IonSpan> CREATOR = new Parcelable.Creator<IonSpan>() {
        public IonSpan createFromParcel(Parcel in) {
            return new IonSpan(in);
        }

        public IonSpan[] newArray(int size) {
            return new IonSpan[size];
        }
    };

    public IonSpan() {
        super(Ion.getTypeface());
    }

    /**
     * For Parcelable
     */
    protected IonSpan(Parcel src) {
        this();
    }
}
