/*
 * Binds the signup dialog layout, whose root is a ViewAnimator, into typed fields. bind looks up
 * nine children in order and breaks out on the first missing one, throwing with its resource name.
 * The privacy_layout child is bound again by PrivacyCheckboxBinding.bind into its own nested
 * binding. The root is both the constructor's first argument and the viewAnimator field.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.norvera.android.norvera.R;

public final class SignupDialogLayoutBinding {
    public final Button buttonSignup;
    public final EditText editTextEmail;
    public final EditText editTextName;
    public final EditText editTextPassword;
    public final TextView message;
    /**
     * A nested binding for the privacy checkbox layout, built from the privacy_layout view rather
     * than holding that view itself.
     */
    public final PrivacyCheckboxBinding privacyLayout;
    public final TextView title;
    /**
     * Refers to the root view, since bind passes rootView here as well as into the first
     * constructor parameter.
     */
    public final ViewAnimator viewAnimator;
    private SignupDialogLayoutBinding(ViewAnimator rootView, Button buttonSignup,
             EditText editTextEmail, EditText editTextName,
             EditText editTextPassword, ProgressBar loader,
             TextView message, PrivacyCheckboxBinding privacyLayout,
             LinearLayout result, TextView title,
             ViewAnimator viewAnimator) {
        this.buttonSignup = buttonSignup;
        this.editTextEmail = editTextEmail;
        this.editTextName = editTextName;
        this.editTextPassword = editTextPassword;
        this.message = message;
        this.privacyLayout = privacyLayout;
        this.title = title;
        this.viewAnimator = viewAnimator;
    }

    /**
     * Requires rootView to be a ViewAnimator. It is cast without a check once all children are
     * found, so any other type ends in ClassCastException. loader and result must also exist, or
     * bind throws.
     */
    public static SignupDialogLayoutBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.buttonSignup;
            Button buttonSignup = (Button) rootView.findViewById(id);
            if (buttonSignup == null) {
                break missingId;
            }

            id = R.id.editTextEmail;
            EditText editTextEmail = (EditText) rootView.findViewById(id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.editTextName;
            EditText editTextName = (EditText) rootView.findViewById(id);
            if (editTextName == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = (EditText) rootView.findViewById(id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = (ProgressBar) rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.privacy_layout;
            View privacyLayout = rootView.findViewById(id);
            if (privacyLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so PrivacyCheckboxBinding.bind is never handed null.
            PrivacyCheckboxBinding binding_privacyLayout = PrivacyCheckboxBinding.bind(privacyLayout);

            id = R.id.result;
            LinearLayout result = (LinearLayout) rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The same object as rootView, cast once for this variable and again in the
            // constructor call.
            ViewAnimator viewAnimator = (ViewAnimator) rootView;

            return new SignupDialogLayoutBinding((ViewAnimator) rootView, buttonSignup, editTextEmail,
                    editTextName, editTextPassword, loader, message, binding_privacyLayout, result,
                    title, viewAnimator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
