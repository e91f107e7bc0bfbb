// Stand-in for the maker's SDK (not served by any registry): the shared part of its id-keyed JSON models.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A model with an id, equal to models of its kind with the same id, that travels through Parcels as its JSON text. */
public abstract class JsonModel implements Parcelable {

    protected String mId;

    public abstract JSONObject toJSON();

    public String getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && (getClass().isInstance(o) || o.getClass().isInstance(this)) && ModelUtils.same(mId, ((JsonModel) o).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSON().toString());
    }
}
