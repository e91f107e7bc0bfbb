// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * An item of a shopping list. Items are ordered by a chain of previous ids: the first item points
 * to {@link #FIRST_ITEM}, each other item to the item before it.
 */
public class ShoppinglistItem implements Parcelable {

    public static final String FIRST_ITEM = "00000000-0000-0000-0000-000000000000";

    private String mId;
    private String mShoppinglistId;
    private String mDescription;
    private int mCount = 1;
    private String mComment;
    private boolean mTick;
    private String mOfferId;
    private Offer mOffer;
    private String mPreviousId;
    private long mModified;

    public ShoppinglistItem() {
        this(UUID.randomUUID().toString());
    }

    public ShoppinglistItem(String id) {
        mId = id;
        mModified = System.currentTimeMillis();
    }

    public ShoppinglistItem(Shoppinglist list, String description) {
        this();
        mShoppinglistId = list.getId();
        mDescription = description;
    }

    public ShoppinglistItem(Shoppinglist list, Offer offer) {
        this(list, offer.getHeading());
        setOffer(offer);
    }

    public String getId() { return mId; }

    public String getShoppinglistId() { return mShoppinglistId; }

    public void setShoppinglistId(String id) { mShoppinglistId = id; }

    public String getDescription() { return mDescription; }

    public void setDescription(String description) { mDescription = description; }

    public int getCount() { return mCount; }

    public void setCount(int count) { mCount = count; }

    public String getComment() { return mComment; }

    public void setComment(String comment) { mComment = comment; }

    public boolean isTicked() { return mTick; }

    public void setTick(boolean tick) { mTick = tick; }

    public String getOfferId() { return mOfferId; }

    public void setOfferId(String offerId) { mOfferId = offerId; }

    public Offer getOffer() { return mOffer; }

    /** Sets the offer and its id; null removes the offer from the item. */
    public void setOffer(Offer offer) {
        mOffer = offer;
        mOfferId = offer == null ? null : offer.getId();
    }

    public String getPreviousId() { return mPreviousId; }

    public void setPreviousId(String previousId) { mPreviousId = previousId; }

    public long getModified() { return mModified; }

    public void setModified(long modified) { mModified = modified; }

    /** True when both hold the same content (offer objects aside). */
    public boolean same(ShoppinglistItem o) {
        return o != null && mCount == o.mCount && mTick == o.mTick && eq(mId, o.mId) && eq(mShoppinglistId, o.mShoppinglistId)
                && eq(mDescription, o.mDescription) && eq(mComment, o.mComment) && eq(mOfferId, o.mOfferId)
                && eq(mPreviousId, o.mPreviousId);
    }

    private static boolean eq(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    @Override
    public String toString() { return "ShoppinglistItem[" + mId + ", " + mDescription + ", tick=" + mTick + "]"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeString(mId);
        d.writeString(mShoppinglistId);
        d.writeString(mDescription);
        d.writeInt(mCount);
        d.writeString(mComment);
        d.writeInt(mTick ? 1 : 0);
        d.writeString(mOfferId);
        d.writeParcelable(mOffer, flags);
        d.writeString(mPreviousId);
        d.writeLong(mModified);
    }

    public static final Creator<ShoppinglistItem> CREATOR = new Creator<ShoppinglistItem>() {
        public ShoppinglistItem createFromParcel(Parcel s) {
            ShoppinglistItem i = new ShoppinglistItem(s.readString());
            i.mShoppinglistId = s.readString();
            i.mDescription = s.readString();
            i.mCount = s.readInt();
            i.mComment = s.readString();
            i.mTick = s.readInt() == 1;
            i.mOfferId = s.readString();
            i.mOffer = s.readParcelable(Offer.class.getClassLoader());
            i.mPreviousId = s.readString();
            i.mModified = s.readLong();
            return i;
        }

        public ShoppinglistItem[] newArray(int size) { return new ShoppinglistItem[size]; }
    };
}
