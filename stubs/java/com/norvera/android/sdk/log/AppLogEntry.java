// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.log;

/** Log entries of the SDK; DEBUG switches the SDK's own debug log entries. */
public class AppLogEntry {

    public static boolean DEBUG = false;

    private AppLogEntry() {
    }
}
