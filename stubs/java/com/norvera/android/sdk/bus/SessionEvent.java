// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.bus;

import com.norvera.android.sdk.model.User;

/** Posted on {@link SgnBus} when the session changes; isNewUser() is true when another user took over. */
public class SessionEvent {

    private final User mOldUser;
    private final User mNewUser;

    public SessionEvent(User oldUser, User newUser) {
        mOldUser = oldUser;
        mNewUser = newUser;
    }

    public boolean isNewUser() { return mOldUser == null ? mNewUser != null : !mOldUser.equals(mNewUser); }

    @Override
    public String toString() { return "SessionEvent[newUser=" + isNewUser() + "]"; }
}
