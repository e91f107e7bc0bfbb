/*
 * Shows a password-reset form whose heading comes from the arguments, and sends a reset request
 * for a valid email. The view animator steps forward once on submit and once more when the reply
 * arrives. A successful reply sets RESULT_OK for the base class to report on dismissal, and
 * leaving from the form reopens the login dialog.
 */
package com.norvera.android.norvera.profile.authentication;

import static android.app.Activity.RESULT_OK;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.utils.Validator;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.ResetPasswordDialogLayoutBinding;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.utils.KeyboardUtils;

import org.json.JSONObject;

public class ForgotPasswordDialog extends BaseAuthDialog {

    public static final String TAG = ForgotPasswordDialog.class.getSimpleName();

    private ResetPasswordDialogLayoutBinding binding;

    private int titleResource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key falls back to reset_password; LoginDialog always passes a
            // bundle, and it is empty for an unrecognised link.
            titleResource = getArguments().getInt("title_res", R.string.reset_password);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.reset_password_dialog_layout, container, false);

        binding = ResetPasswordDialogLayoutBinding.bind(root);
        binding.resetTitle.setText(getString(titleResource));

        binding.btnReset.setOnClickListener(v -> {
            String email = getEmail();
            // An invalid email does nothing: no request is sent and the page does not change.
            if (Validator.isEmailValid(email)) {
                NorveRa.getInstance().getSessionManager().forgotPassword(email,
                        LocaleUtils.getResetSuccessUrl(),
                        LocaleUtils.getResetErrorUrl(), forgotListener);
                KeyboardUtils.setKeyboardVisible(getActivity(), root, false);
                binding.viewAnimator.showNext();
            }
        });
        binding.btnCancel.setOnClickListener(v -> handleBackKey());
        return root;
    }

    @Override
    protected void handleBackKey() {
        // Child 0 is the form, so backing out of it returns to login; from any later page the
        // dialog just closes. The cancel button takes the same path.
        if (binding != null && binding.viewAnimator.getDisplayedChild() == 0) {
            new LoginDialog().show(getParentFragmentManager(), LoginDialog.TAG);
        }
        dismiss();
    }

    @Override
    protected void destroyBinding() {
        this.binding = null;
    }

    @Override
    protected void checkState() {
    }

    private String getEmail() {
        return binding == null ? "" : binding.resetEmail.getText().toString().trim();
    }

    private Response.Listener<JSONObject> forgotListener = new Response.Listener<JSONObject>() {
        @Override
        public void onComplete(JSONObject response, NorveRaError error) {
            // A reply after the dialog has closed has no page to show.
            if (!isAdded()) return;
            String title = "";
            String message = "";
            // Any non-null response counts as success, whatever it contains.
            if (response != null) {
                message = getString(R.string.reset_password_desc);
                resultCode = RESULT_OK;
            } else {
                title = getString(R.string.error);
                message = (error != null && error.getDetails() != null) ? error.getDetails() : "";
            }

            if (binding != null) {
                binding.title.setText(title);
                // The success page sets no title, so the empty title view is hidden rather than
                // left as a blank line.
                binding.title.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                binding.message.setText(message);
                binding.viewAnimator.showNext();
            }
        }
    };


}
