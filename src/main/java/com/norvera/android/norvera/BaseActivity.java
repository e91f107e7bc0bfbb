/*
 * Base activity that passes each lifecycle and menu callback through a private log helper before
 * calling the superclass. Every call passes false, so nothing is logged at present. Beyond that,
 * the only added behavior is hiding the soft keyboard in onStop.
 */
package com.norvera.android.norvera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvera.android.utils.KeyboardUtils;
import com.norvera.android.utils.log.L;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onLowMemory() {
        // Logging comes before super in each override, so that when logging is enabled the entry
        // appears before the framework handles the callback.
        log("onLowMemory", false);
        super.onLowMemory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log("onCreate", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        log("onCreateView", false);
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        log("onAttachFragment", false);
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onRestart() {
        log("onRestart", false);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        log("onStart", false);
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        log("onRestoreInstanceState", false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        log("onPostCreate", false);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        log("onResume", false);
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        log("onPostResume", false);
        super.onPostResume();
    }

    @Override
    public void onAttachedToWindow() {
        log("onAttachedToWindow", false);
        super.onAttachedToWindow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        log("onCreateOptionsMenu", false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        log("onPrepareOptionsMenu", false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        log("onPause", false);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves the view and fragment state that is restored later. Skipping this
        // call would lose that state across recreation.
        log("onSaveInstanceState", false);
        // DO NOT remove this call unless you know what you are doing.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        log("onStop", false);
        super.onStop();
        // Runs after super.onStop and hides the soft keyboard, using the decor view's application
        // window token, so it does not stay open once the activity is stopped.
        KeyboardUtils.setKeyboardVisible(this, getWindow().getDecorView().getApplicationWindowToken(), false);
    }

    @Override
    protected void onDestroy() {
        log("onDestroy", false);
        super.onDestroy();
    }

    @Override
    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        log("onChildTitleChanged", false);
        super.onChildTitleChanged(childActivity, title);
    }

    /**
     * Logs at verbose level under the concrete subclass's simple name, and only when enable is
     * true.
     */
    private void log(String msg, boolean enable) {
        if (enable) {
            L.v(this.getClass().getSimpleName(), msg);
        }
    }

}
