// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.log;

public interface Logger {
    void v(String tag, String message, Throwable t);
    void d(String tag, String message, Throwable t);
    void i(String tag, String message, Throwable t);
    void w(String tag, String message, Throwable t);
    void e(String tag, String message, Throwable t);

    default void v(String tag, String message) { v(tag, message, null); }
    default void d(String tag, String message) { d(tag, message, null); }
    default void i(String tag, String message) { i(tag, message, null); }
    default void w(String tag, String message) { w(tag, message, null); }
    default void e(String tag, String message) { e(tag, message, null); }
}
