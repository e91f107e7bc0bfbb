// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.log;

public interface Logger {
    void v(String tag, String message, Throwable t);
    void d(String tag, String message, Throwable t);
    void i(String tag, String message, Throwable t);
    void w(String tag, String message, Throwable t);
    void e(String tag, String message, Throwable t);

    default void d(String tag, String message) { d(tag, message, null); }
}
