/*
 * Pairs a dealer with its catalogs; the pair is built from JSON and passed between components as a
 * Parcelable. fromJSON on an array calls fromJSON on each object element, which reads the catalogs
 * and the dealer through SgnJson and logs its parse stats. The Parcel constructor must read fields
 * in the exact order writeToParcel writes them: catalog list, then dealer, then the loaded flag as
 * one byte. equals and hashCode both use these same three fields.
 */
package com.norvera.android.norvera.dealerfront;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.utils.Constants;
import com.norvera.android.sdk.utils.SgnJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerFront implements Parcelable {

    public static final String TAG = Constants.getTag(DealerFront.class);

    public static final Creator<DealerFront> CREATOR = new Creator<DealerFront>() {
        @Override
        public DealerFront createFromParcel(Parcel in) {
            return new DealerFront(in);
        }

        @Override
        public DealerFront[] newArray(int size) {
            return new DealerFront[size];
        }
    };

    /**
     * Starts as an empty list, so getCatalogs on a new model returns a list, not null, until
     * setCatalogs stores null.
     */
    private List<Catalog> catalogs = new ArrayList<>();
    private Dealer dealer;
    /**
     * Not set by fromJSON; it is parceled and takes part in equals and hashCode.
     */
    private boolean mLoaded = false;

    public DealerFront() {
    }

    protected DealerFront(Parcel in) {
        // Read in the same order as writeToParcel writes
        catalogs = in.createTypedArrayList(Catalog.CREATOR);
        dealer = in.readParcelable(Dealer.class.getClassLoader());
        mLoaded = in.readByte() != 0;
    }

    public static List<DealerFront> fromJSON(JSONArray array) {
        List<DealerFront> list = new ArrayList<>();
        // Elements that are not JSON objects give null from optJSONObject and are skipped, so the
        // result can be shorter than the array; an empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                list.add(DealerFront.fromJSON(jsonObject));
            }
        }
        return list;
    }

    /**
     * Generate an DealerFront model from a JSONObject.
     *
     * @param json the JSON to parse, may be null
     * @return the model, or null if json is null
     */
    public static @Nullable DealerFront fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        SgnJson sgnJson = new SgnJson(json);
        DealerFront model = new DealerFront();
        model.setCatalogs(sgnJson.getCatalogList());
        model.setDealer(sgnJson.getDealer());
        // Parse statistics collected by SgnJson while reading the catalogs and dealer are logged
        // under this class's tag.
        sgnJson.getStats().log(TAG);
        return model;
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    /**
     * The list is kept by reference, and the setter returns this so calls can be chained.
     */
    public DealerFront setCatalogs(List<Catalog> catalogs) {
        this.catalogs = catalogs;
        return this;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public DealerFront setDealer(Dealer dealer) {
        this.dealer = dealer;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(catalogs);
        dest.writeParcelable(dealer, 0);
        // The boolean travels as one byte, 1 or 0, and the Parcel constructor reads any non-zero
        // byte back as true.
        dest.writeByte(mLoaded ? (byte) 1 : (byte) 0);
    }

    @Override
    public int hashCode() {
        // Null fields add 0; for example, null catalogs, null dealer and mLoaded true give 31 *
        // (31 * 0 + 0) + 1 = 1.
        int result = catalogs != null ? catalogs.hashCode() : 0;
        result = 31 * result + (dealer != null ? dealer.hashCode() : 0);
        result = 31 * result + (mLoaded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the dealer's name and the number of catalogs, not their contents.
        final String d = dealer == null ? "null" : dealer.getName();
        final String c = catalogs == null ? "null" : String.valueOf(catalogs.size());
        return String.format("DealerFront[ dealer: %s, catalogs: %s ]", d, c);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so an instance of a subclass is never equal to a
        // DealerFront.
        if (obj == null || obj.getClass() != DealerFront.class) {
            return false;
        }
        DealerFront dealerFront = (DealerFront) obj;
        return mLoaded == dealerFront.mLoaded
                && (catalogs != null ? catalogs.equals(dealerFront.catalogs) : dealerFront.catalogs == null) &&
                (dealer != null ? dealer.equals(dealerFront.dealer) : dealerFront.dealer == null);
    }
}
