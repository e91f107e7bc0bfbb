/*
 * Holds a feedback ticket's fields, keeps a subject derived from the comment, and turns the result
 * into a flat JSON object for the feedback request. Tags start with "Android" and gain the app
 * version through setNorveRa. All fields travel through a Parcel so the form survives recreation.
 */
package com.norvera.android.norvera.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.utils.Validator;
import com.norvera.android.utils.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZendeskTicket implements Parcelable {

    private String mName = "";
    private String mEmail = "";
    private String mSubject = "";
    private String mComment = "";
    private String mScreen = "";
    private List<String> mTags = new ArrayList<>();
    /**
     * When true, each setComment call overwrites the subject with the start of the comment; the
     * package constructor always sets it true.
     */
    private boolean mSubjectSameAsComment;

    private ZendeskTicket(boolean subjectSameAsComment) {
        mTags.add("Android");
        mSubjectSameAsComment = subjectSameAsComment;
    }

    ZendeskTicket() {
        this(true);
    }

    /**
     * Appends the app's version name as a tag, once, and a null argument adds nothing.
     */
    void setNorveRa(NorveRa norveRa) {
        if (norveRa != null) {
            String version = PackageUtils.getVersionName(norveRa.getContext());
            if (!mTags.contains(version)) mTags.add(version);
        }
    }

    public String getName() {
        return mName;
    }

    public ZendeskTicket setName(String name) {
        mName = name;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public ZendeskTicket setEmail(String email) {
        mEmail = email;
        return this;
    }

    public String getComment() {
        return mComment;
    }

    public ZendeskTicket setComment(String comment) {
        mComment = comment;
        if (mSubjectSameAsComment) {
            setSubjectSubStringOfComment();
        }
        return this;
    }

    private void setSubjectSubStringOfComment() {
        if (mComment != null) {
            // Example: a 60-character comment gives a 45-character subject, while a 12-character
            // comment is copied whole.
            int max = 45;
            int end = Math.min(mComment.length(), max);
            mSubject = mComment.substring(0, end);
        }
    }

    public void setScreen(String screen) {
        mScreen = screen;
    }

    private Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("name", mName);
        map.put("email", mEmail);
        map.put("subject", mSubject);
        map.put("comment", mComment);
        // The screen key is left out when mScreen is null, as happens when the caller's name was
        // null.
        if (mScreen != null) {
            map.put("field_screen", mScreen);
        }
        // Tags are sent as one comma-joined string, for example Android followed by a comma and
        // the version name.
        map.put("tags", TextUtils.join(",", mTags));
        return map;
    }

    public JSONObject toJSON() {
        return new JSONObject(toMap());
    }

    boolean isValidTicket() {
        // Because the subject is derived from the comment, a non-empty comment also gives a
        // non-empty subject. All four checks must pass for Send to be enabled.
        return mSubject.length() > 0
                && mComment.length() > 0
                && mName.length() > 0
                && Validator.isEmailValid(mEmail);
    }

    // Parcelable

    private ZendeskTicket(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other shifts every later field.
        mSubjectSameAsComment = in.readByte() != 0;
        mName = in.readString();
        mEmail = in.readString();
        mSubject = in.readString();
        mComment = in.readString();
        mScreen = in.readString();
        mTags = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mSubjectSameAsComment ? (byte) 1 : (byte) 0);
        dest.writeString(mName);
        dest.writeString(mEmail);
        dest.writeString(mSubject);
        dest.writeString(mComment);
        dest.writeString(mScreen);
        dest.writeStringList(mTags);
    }

    public static final Parcelable.Creator<ZendeskTicket> CREATOR = new Parcelable.Creator<ZendeskTicket>() {
        @Override
        public ZendeskTicket createFromParcel(Parcel in) {
            return new ZendeskTicket(in);
        }

        @Override
        public ZendeskTicket[] newArray(int size) {
            return new ZendeskTicket[size];
        }
    };
}
