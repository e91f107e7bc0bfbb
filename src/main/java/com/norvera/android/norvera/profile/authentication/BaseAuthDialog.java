/*
 * Base for the authentication dialogs: it sizes each dialog to full width, hands the back key to
 * the subclass, clears the subclass binding when the view goes, and reports a result to the target
 * fragment on dismissal.
 */
package com.norvera.android.norvera.profile.authentication;

import static android.app.Activity.RESULT_CANCELED;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;

public abstract class BaseAuthDialog extends EtaDialogFragment {

    /**
     * Stays RESULT_CANCELED unless a subclass records success, so closing a dialog any other way
     * reports a cancel.
     */
    int resultCode = RESULT_CANCELED;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // Only the key-up of back is consumed and passed to handleBackKey, so the dialog's
                // own back handling does not close it; other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBackKey();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the subclass drops its binding as the view is torn down; late
        // network replies check the binding for null.
        destroyBinding();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (getTargetFragment() != null) {
            // Data is always null, so the target sees only the request code and resultCode.
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, null);
        }
        super.onDismiss(dialog);
    }

    protected abstract void handleBackKey();

    protected abstract void destroyBinding();

    protected abstract void checkState();

    /**
     * Subclasses attach this to their text fields, so every finished edit re-runs checkState and
     * refreshes the submit button.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkState();
        }
    };


}
