/*
 * Adds Android Parcel support to the offer value class by writing the five fields in a fixed order
 * and reading them back through CREATOR in that same order.
 */
package com.norvera.android.norvera.incito;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_IncitoOffer extends $AutoValue_IncitoOffer {

    AutoValue_IncitoOffer(String title, String description, Uri link, String norveraId, List<String> featureLabels) {
        super(title, description, link, norveraId, featureLabels);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The int before description and norveraId is
     * 0 when a string follows and 1 when the value is null.
     */
    public static final Parcelable.Creator<AutoValue_IncitoOffer> CREATOR = new Parcelable.Creator<AutoValue_IncitoOffer>() {
        @Override
        public AutoValue_IncitoOffer createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so each read consumes the Parcel
            // in the sequence writeToParcel produced; reordering these arguments would misalign
            // every later field.
            return new AutoValue_IncitoOffer(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    (Uri) in.readParcelable(IncitoOffer.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(IncitoOffer.class.getClassLoader()));
        }

        @Override
        public AutoValue_IncitoOffer[] newArray(int size) {
            return new AutoValue_IncitoOffer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written without a null marker because the constructor guarantees it is
        // non-null. The labels are read back with readArrayList, so a restored offer holds an
        // ArrayList.
        dest.writeString(title());
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        dest.writeParcelable(link(), flags);
        if (norveraId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(norveraId());
        }
        dest.writeList(featureLabels());
    }
}
