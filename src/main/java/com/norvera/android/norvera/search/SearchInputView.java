/*
 * Extends the edit text with two optional callbacks: one takes over the keyboard's search action,
 * and the other is told when back is released while the keyboard has the key. Each setter stores a
 * single listener and replaces any earlier one; passing null turns that callback off.
 */
package com.norvera.android.norvera.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field: reports the keyboard's search key, and the keyboard being closed with back.
 */
public class SearchInputView extends AppCompatEditText {

    public interface OnKeyboardSearchKeyClickListener {
        void onSearchKeyClicked();
    }

    public interface OnKeyboardDismissedListener {
        void onKeyboardDismissed();
    }

    private OnKeyboardSearchKeyClickListener searchKeyListener;
    private OnKeyboardDismissedListener keyboardDismissedListener;

    public SearchInputView(Context context) {
        super(context);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSearchKeyListener(OnKeyboardSearchKeyClickListener listener) {
        searchKeyListener = listener;
    }

    public void setOnKeyboardDismissedListener(OnKeyboardDismissedListener listener) {
        keyboardDismissedListener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // With a listener set, the search action goes only to the listener. Without one, or for
        // any other action, the base class handles the action as usual.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && searchKeyListener != null) {
            searchKeyListener.onSearchKeyClicked();
        } else {
            super.onEditorAction(actionCode);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the back key before the keyboard handles it. Checking ACTION_UP reports
        // a single press once instead of on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyboardDismissedListener != null) {
            keyboardDismissedListener.onKeyboardDismissed();
        }
        // This method never consumes the event itself; the return value comes from super, so the
        // usual back handling still follows.
        return super.onKeyPreIme(keyCode, event);
    }
}
