// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.shoppinglists;

/** How often the lists are synced; PAUSED stops syncing (e.g. while the user drags items). */
public enum SyncInterval {
    FAST, MEDIUM, PAUSED
}
