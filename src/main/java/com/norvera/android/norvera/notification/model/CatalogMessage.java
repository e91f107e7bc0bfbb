/*
 * Holds one catalog received as a notification message, with its id, received and expiry times and
 * seen/dismissed flags. The public constructor stamps the received time first and then derives the
 * expiry from the catalog's run-till date, clamped so it is never before receipt. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order (id, dismissed,
 * seen, received, expire, catalog), with -1 standing for a null date. The static filter picks the
 * catalog messages out of a mixed message list.
 */
package com.norvera.android.norvera.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Catalog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CatalogMessage implements Message<Catalog> {

    private String mId;
    private Date mReceived;
    private boolean mDismissed = false;
    private boolean mSeen = false;
    private Date mExpire;
    private Catalog mCatalog;

    protected CatalogMessage(Parcel in) {
        mId = in.readString();
        mDismissed = in.readByte() != 0;
        mSeen = in.readByte() != 0;
        long tmpMReceived = in.readLong();
        // A stored -1 means the date was null when written, so it is restored as null rather than
        // as a Date at that instant.
        mReceived = tmpMReceived == -1 ? null : new Date(tmpMReceived);
        long tmpMExpire = in.readLong();
        mExpire = tmpMExpire != -1 ? new Date(tmpMExpire) : null;
        mCatalog = in.readParcelable(Catalog.class.getClassLoader());
    }

    public CatalogMessage(String id, Catalog catalog) {
        mId = id;
        mCatalog = catalog;

        // Must run before setExpire, which compares against mReceived.
        setReceived(new Date());
        // The catalog must be non-null here, and getRunTill must return a non-null date, because
        // setExpire calls before() on it.
        setExpire(mCatalog.getRunTill());
    }

    public String getId() {
        return mId;
    }

    public void setReceived(Date date) {
        mReceived = date;
    }

    public boolean isSeen() {
        return mSeen;
    }

    public void setSeen(boolean mSeen) {
        this.mSeen = mSeen;
    }

    public void setDismissed(boolean mDismissed) {
        this.mDismissed = mDismissed;
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    /**
     * Clamps the expiry to the received time. For example, received at 10:00 with a run-till of
     * 09:00 gives an expiry of 10:00, while a run-till of 12:00 is kept. It needs a non-null date
     * and an mReceived that is already set.
     */
    public void setExpire(Date date) {
        date = date.before(mReceived) ? mReceived : date;
        mExpire = date;
    }

    public Date getExpire() {
        return mExpire;
    }

    public Date getReceived() {
        return mReceived;
    }

    public Catalog getData() {
        return  mCatalog;
    }

    /**
     * Returns null when there is no catalog instead of failing, and getJson does the same.
     */
    public String getErn() {
        return mCatalog == null ? null : mCatalog.getErn();
    }

    @Override
    public JSONObject getJson() {
        return mCatalog == null ? null : mCatalog.toJSON();
    }

    @Override
    public String toString() {
        return String.format("Message[ id:%s, ern:%s, seen:%s, dismissed:%s, received:%s, expire:%s, type:%s]", mId, getErn(), isSeen(), isDismissed(), getDateString(getReceived()), getDateString(getExpire()), Catalog.class.getSimpleName());
    }

    private String getDateString(Date date) {
        return date == null ? "null" : date.toGMTString();
    }

    /**
     * Keeps only CatalogMessage entries, in input order, and casts them. An empty input gives an
     * empty list, and the input list is not changed.
     */
    public static ArrayList<CatalogMessage> filter(List<Message> messages) {
        ArrayList<CatalogMessage> out = new ArrayList<>();
        for (Message m : messages) {
            if (m instanceof CatalogMessage) {
                out.add((CatalogMessage) m);
            }
        }
        return out;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeByte(this.mDismissed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSeen ? (byte) 1 : (byte) 0);
        // -1 encodes a null date, and the Parcel constructor decodes it again.
        dest.writeLong(this.mReceived != null ? this.mReceived.getTime() : -1);
        dest.writeLong(this.mExpire != null ? this.mExpire.getTime() : -1);
        dest.writeParcelable(this.mCatalog, flags);
    }

    public static final Parcelable.Creator<CatalogMessage> CREATOR = new Parcelable.Creator<CatalogMessage>() {
        @Override
        public CatalogMessage createFromParcel(Parcel source) {
            return new CatalogMessage(source);
        }

        @Override
        public CatalogMessage[] newArray(int size) {
            return new CatalogMessage[size];
        }
    };
}
