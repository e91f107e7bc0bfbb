// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.User;

public class PermissionUtils {

    private PermissionUtils() {
    }

    /** A list without shares (made while logged out) is editable; otherwise the user needs an owner or "rw" share. */
    public static boolean allowEdit(Shoppinglist list, User user) {
        if (list == null) return false;
        if (list.getShares().isEmpty()) return true;
        Share share = user == null || user.getEmail() == null ? null : list.getShares().get(user.getEmail().toLowerCase());
        return share != null && (share.isAccessOwner() || "rw".equals(share.getAccess()));
    }
}
