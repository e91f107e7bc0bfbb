// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.log;

/** Static front of the library's logging; silent until a Logger is set. */
public class L {

    private static Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void v(String tag, String message) { v(tag, message, null); }
    public static void d(String tag, String message) { if (sLogger != null) sLogger.d(tag, message, null); }
    public static void i(String tag, String message) { if (sLogger != null) sLogger.i(tag, message, null); }
    public static void e(String tag, String message) { e(tag, message, null); }

    public static void v(String tag, String message, Throwable t) { if (sLogger != null) sLogger.v(tag, message, t); }
    public static void e(String tag, String message, Throwable t) { if (sLogger != null) sLogger.e(tag, message, t); }
}
