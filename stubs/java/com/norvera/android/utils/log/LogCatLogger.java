// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.log;

import android.util.Log;

/** Writes to android.util.Log what is at or above its level (android.util.Log levels, e.g. Log.WARN). */
public class LogCatLogger implements Logger {

    private final int mLevel;

    public LogCatLogger(int level) {
        mLevel = level;
    }

    private void log(int priority, String tag, String message, Throwable t) {
        if (priority < mLevel) return;
        String msg = String.valueOf(message);
        if (t != null) msg += '\n' + Log.getStackTraceString(t);
        Log.println(priority, tag, msg);
    }

    @Override public void v(String tag, String message, Throwable t) { log(Log.VERBOSE, tag, message, t); }
    @Override public void d(String tag, String message, Throwable t) { log(Log.DEBUG, tag, message, t); }
    @Override public void i(String tag, String message, Throwable t) { log(Log.INFO, tag, message, t); }
    @Override public void w(String tag, String message, Throwable t) { log(Log.WARN, tag, message, t); }
    @Override public void e(String tag, String message, Throwable t) { log(Log.ERROR, tag, message, t); }
}
