// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.shoppinglists;

import android.os.Handler;
import android.os.Looper;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.bus.ShoppinglistEvent;
import com.norvera.android.sdk.model.User;

/**
 * Sync of the shopping lists. There is no list server here: the lists live in the local store of
 * {@link ListManager}. What stays is the session side of a sync: when a user logs in, lists made
 * while logged out move to that user (if enabled), and the first sync of the session is posted as
 * a {@link ShoppinglistEvent} over the stored lists.
 */
public class SyncManager {

    private final NorveRa mNorveRa;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SyncInterval mInterval = SyncInterval.MEDIUM;
    private boolean mMigrateOfflineLists;
    private String mSyncedUser;

    public SyncManager(NorveRa norveRa) {
        mNorveRa = norveRa;
    }

    /** Starts syncing at this interval; a running session that has not synced yet gets its first sync. */
    public void setSyncInterval(SyncInterval interval) {
        mInterval = interval;
        if (interval != SyncInterval.PAUSED) mHandler.post(this::firstSync);
    }

    public void setMigrateOfflineLists(boolean migrate) { mMigrateOfflineLists = migrate; }

    /** Called by the session when its user changes, before the session event is posted. */
    public void onUserChanged(User user) {
        mSyncedUser = null;
        if (user.isLoggedIn() && mMigrateOfflineLists) mNorveRa.getListManager().migrateOfflineLists(user);
    }

    /** Posts the first-sync event over the stored lists, once per logged-in session. */
    public void firstSync() {
        User user = mNorveRa.getSessionManager().getSession().getUser();
        if (!user.isLoggedIn() || user.getEmail().equals(mSyncedUser)) return;
        mSyncedUser = user.getEmail();
        ShoppinglistEvent e = new ShoppinglistEvent(true, true);
        e.getAddedLists().addAll(mNorveRa.getListManager().getLists());
        SgnBus.getInstance().post(e);
    }
}
