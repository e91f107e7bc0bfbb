// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A member of a shopping list: email, name, access ("owner", "rw" or "r") and the accept url of the invitation. */
public class Share implements Parcelable {

    public static final String ACCESS_OWNER = "owner";

    private String mEmail;
    private String mName;
    private String mAccess;
    private String mAcceptUrl;
    private String mShoppinglistId;

    public Share(String email, String access, String acceptUrl) {
        mEmail = email;
        mAccess = access;
        mAcceptUrl = acceptUrl;
    }

    public String getEmail() { return mEmail; }

    public String getName() { return mName; }

    public void setName(String name) { mName = name; }

    public String getAccess() { return mAccess; }

    public boolean isAccessOwner() { return ACCESS_OWNER.equals(mAccess); }

    public String getAcceptUrl() { return mAcceptUrl; }

    public String getShoppinglistId() { return mShoppinglistId; }

    public void setShoppinglistId(String id) { mShoppinglistId = id; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeString(mEmail);
        d.writeString(mName);
        d.writeString(mAccess);
        d.writeString(mAcceptUrl);
        d.writeString(mShoppinglistId);
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        public Share createFromParcel(Parcel s) {
            Share share = new Share(s.readString(), null, null);
            share.mName = s.readString();
            share.mAccess = s.readString();
            share.mAcceptUrl = s.readString();
            share.mShoppinglistId = s.readString();
            return share;
        }

        public Share[] newArray(int size) { return new Share[size]; }
    };
}
