// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A shopping list: id, name, type, access ("private", "shared" or "public") and shares keyed by lower-case email. */
public class Shoppinglist implements Parcelable {

    private String mId;
    private String mName;
    private String mType;
    private String mAccess = "private";
    private long mModified;
    private final Map<String, Share> mShares = new LinkedHashMap<>();

    public Shoppinglist(String id) {
        mId = id;
        mModified = System.currentTimeMillis();
    }

    public static Shoppinglist fromName(String name) {
        Shoppinglist l = new Shoppinglist(UUID.randomUUID().toString());
        l.mName = name;
        return l;
    }

    public String getId() { return mId; }

    public String getName() { return mName; }

    public void setName(String name) { mName = name; }

    public String getType() { return mType; }

    public void setType(String type) { mType = type; }

    public String getAccess() { return mAccess; }

    public void setAccess(String access) { mAccess = access; }

    public long getModified() { return mModified; }

    public void setModified(long modified) { mModified = modified; }

    public Map<String, Share> getShares() { return mShares; }

    public void putShare(Share share) {
        share.setShoppinglistId(mId);
        mShares.put(share.getEmail().toLowerCase(), share);
    }

    public void removeShare(Share share) {
        if (share != null) mShares.remove(share.getEmail().toLowerCase());
    }

    /** The share with owner access, or null for a list that has none (made while logged out). */
    public Share getOwner() {
        for (Share s : mShares.values()) {
            if (s.isAccessOwner()) return s;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Shoppinglist && mId.equals(((Shoppinglist) o).mId);
    }

    @Override
    public int hashCode() { return mId.hashCode(); }

    @Override
    public String toString() { return "Shoppinglist[" + mId + ", " + mName + "]"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeString(mId);
        d.writeString(mName);
        d.writeString(mType);
        d.writeString(mAccess);
        d.writeLong(mModified);
        d.writeTypedList(new java.util.ArrayList<>(mShares.values()));
    }

    public static final Creator<Shoppinglist> CREATOR = new Creator<Shoppinglist>() {
        public Shoppinglist createFromParcel(Parcel s) {
            Shoppinglist l = new Shoppinglist(s.readString());
            l.mName = s.readString();
            l.mType = s.readString();
            l.mAccess = s.readString();
            l.mModified = s.readLong();
            for (Share share : s.createTypedArrayList(Share.CREATOR)) l.putShare(share);
            return l;
        }

        public Shoppinglist[] newArray(int size) { return new Shoppinglist[size]; }
    };
}
