/*
 * Declares the offer contract: five value accessors, an abstract Builder with one setter per
 * value, and builder(). builder() hands out the concrete builder, so callers never name the
 * implementing class. Only title is required when building.
 */
package com.norvera.android.norvera.incito;

import android.net.Uri;
import android.os.Parcelable;

import java.util.List;

public abstract class IncitoOffer implements Parcelable {

    public abstract String title();

    public abstract String description();

    public abstract Uri link();

    public abstract String norveraId();

    public abstract List<String> featureLabels();

    public static abstract class Builder {

        public abstract Builder title(String title);

        public abstract Builder description(String description);

        public abstract Builder link(Uri uri);

        public abstract Builder norveraId(String id);

        public abstract Builder featureLabels(List<String> featureLabel);

        public abstract IncitoOffer build();

    }

    public static Builder builder() {
        return new $AutoValue_IncitoOffer.Builder();
    }

}
