// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.session;

import com.norvera.android.sdk.model.User;

import org.json.JSONObject;

/** The current session: its user, logged in or not. */
public class Session {

    private User mUser;

    Session(User user) {
        mUser = user;
    }

    public User getUser() { return mUser; }

    void setUser(User user) { mUser = user; }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("user", mUser.toJSON()).put("logged_in", mUser.isLoggedIn());
        } catch (Exception ignored) {
        }
        return o;
    }
}
