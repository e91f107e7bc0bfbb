package com.norvera.android.norvera.notification.model;

import android.os.Parcelable;

import java.util.Date;

import org.json.JSONObject;

/**
 * A notification message with typed data. Being Parcelable, every implementation must write and
 * read its own fields and provide a CREATOR.
 */
public interface Message<T> extends Parcelable {

    /**
     * The id of the message
     */
    public String getId();

    /**
     * The ern that identifies the data of the message - if any.
     */
    public String getErn();

    /**
     * The data of the message
     */
    public T getData();

    /**
     * The json presentation of the data.
     */
    public JSONObject getJson();

    /**
     * The date on which this message was received
     */
    public Date getReceived();

    /**
     * The date on which this message should expire.
     */
    public Date getExpire();

    /**
     * @return true if the user has 'seen' the message
     */
    public boolean isSeen();

    /**
     * @return true if the message has been dismissed
     */
    public boolean isDismissed();
}
