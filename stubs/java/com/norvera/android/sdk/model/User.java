// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** A user of the sign-in stand-in; the logged-out user has no id and no email. */
public class User {

    private final String mId;
    private final String mEmail;
    private final String mName;

    public User(String id, String email, String name) {
        mId = id;
        mEmail = email;
        mName = name;
    }

    public static User fromJSON(JSONObject o) {
        return o == null ? new User(null, null, null)
                : new User(o.optString("id", null), o.optString("email", null), o.optString("name", null));
    }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("id", mId).put("email", mEmail).put("name", mName);
        } catch (Exception ignored) {
        }
        return o;
    }

    public String getId() { return mId; }

    public String getEmail() { return mEmail; }

    public String getName() { return mName; }

    public boolean isLoggedIn() { return mEmail != null; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) return false;
        User u = (User) o;
        return (mId == null ? u.mId == null : mId.equals(u.mId)) && (mEmail == null ? u.mEmail == null : mEmail.equals(u.mEmail));
    }

    @Override
    public int hashCode() { return (mId == null ? 0 : mId.hashCode()) * 31 + (mEmail == null ? 0 : mEmail.hashCode()); }
}
