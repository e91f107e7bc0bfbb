// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Shows the soft keyboard for the view (focusing it), or hides it. */
    public static void setKeyboardVisible(View view, boolean visible) {
        InputMethodManager imm = imm(view.getContext());
        if (imm == null) return;
        if (visible) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setKeyboardVisible(Activity activity, View view, boolean visible) {
        if (activity == null || view == null) return;
        setKeyboardVisible(view, visible);
    }

    /** Only hiding is possible with a window token. */
    public static void setKeyboardVisible(Activity activity, IBinder windowToken, boolean visible) {
        InputMethodManager imm = activity == null ? null : imm(activity);
        if (imm == null) return;
        if (visible) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
