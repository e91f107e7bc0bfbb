/*
 * Collects an email and password, enabling login only when the email validates and the password is
 * non-empty, then signs in through the SDK session manager. The view animator steps forward once
 * on submit and once when the reply arrives. Success stores the user in the activity-scoped
 * SharedViewModel and sets RESULT_OK. Failure sets showFirstStep so that back returns to the form
 * instead of closing. Two links swap this dialog for ForgotPasswordDialog with different headings.
 */
package com.norvera.android.norvera.profile.authentication;

import static android.app.Activity.RESULT_OK;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.utils.Validator;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.LoginDialogLayoutBinding;
import com.norvera.android.norvera.utils.Tools;
import com.norvera.android.utils.KeyboardUtils;

import org.json.JSONObject;

public class LoginDialog extends BaseAuthDialog {


    public static final String TAG = LoginDialog.class.getSimpleName();

    private LoginDialogLayoutBinding binding;
    private SharedViewModel sharedViewModel;

    /**
     * True only after a failed login; handleBackKey reads it and clears it.
     */
    private boolean showFirstStep = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the user set after login is visible to the other fragments of
        // that activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.login_dialog_layout, container, false);
        binding = LoginDialogLayoutBinding.bind(root);

        binding.editEmail.addTextChangedListener(textWatcher);
        binding.editPassword.addTextChangedListener(textWatcher);
        binding.editPassword.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard action submits only while the button is enabled, so it cannot bypass
            // the validity check.
            if (Tools.isClick(actionId, event) && binding.btnLogin.isEnabled()) {
                binding.btnLogin.performClick();
                return true;
            }
            return false;
        });
        binding.btnLogin.setOnClickListener(v -> {
            NorveRa.getInstance().getSessionManager().login(getEmail(), getPassword(), loginListener);
            KeyboardUtils.setKeyboardVisible(getActivity(), root, false);
            binding.viewAnimator.showNext();
        });

        binding.textForgot.setOnClickListener(resetPassword);
        binding.textFacebook.setOnClickListener(resetPassword);

        // Runs before the email prefill; because the watcher is already attached, the setText
        // below triggers checkState again with the stored email.
        checkState();

        String sessionUser = NorveRa.getInstance().getSettings().getSessionUser();
        if (sessionUser != null){
            binding.editEmail.setText(sessionUser);
        }

        return root;
    }

    @Override
    protected void handleBackKey() {
        if (showFirstStep) {
            showFirstStep = false;
            // Animations are cleared around setDisplayedChild so the jump back to the form is
            // instant, then restored so later showNext calls still animate.
            Animation in = binding.viewAnimator.getInAnimation();
            Animation out = binding.viewAnimator.getOutAnimation();
            binding.viewAnimator.setInAnimation(null);
            binding.viewAnimator.setOutAnimation(null);
            binding.viewAnimator.setDisplayedChild(0);
            binding.viewAnimator.setInAnimation(in);
            binding.viewAnimator.setOutAnimation(out);
        } else {
            dismiss();
        }
    }

    @Override
    protected void destroyBinding() {
        this.binding = null;
    }

    @Override
    protected void checkState() {
        if (binding != null) {
            boolean enable = enableLoginButton();
            binding.btnLogin.setEnabled(enable);
        }
    }

    private boolean enableLoginButton() {
        String email = getEmail();
        String password = getPassword();

        boolean emailValid = Validator.isEmailValid(email);
        // The password is not trimmed and needs only one character, so a single space passes.
        boolean passValid = password.length() > 0;

        return emailValid && passValid;
    }

    private String getEmail() {
        return binding == null ? "" : binding.editEmail.getText().toString().trim();
    }

    private String getPassword() {
        return binding == null ? "" : binding.editPassword.getText().toString();
    }

    private Response.Listener<JSONObject> loginListener = (response, error) -> {
        String title;
        String message = "";
        boolean valid = response != null;
        if (valid) {
            App.getInstance().privacyAccepted();
            // Done before the isAdded check, so the login state is stored even if the dialog has
            // already closed.
            sharedViewModel.setUser(NorveRa.getInstance().getSessionManager().getSession().getUser());
            // A reply after the dialog has closed still logs the user in, but has no page to show.
            if (!isAdded()) return;

            String name = NorveRa.getInstance().getSessionManager().getSession().getUser().getName();
            if (name != null) {
                // Only the first word is kept: "Ana Maria Lopez" greets "Ana".
                name = name.split(" ")[0];
                title = getString(R.string.hello_user, name);
            } else{
                title = getString(R.string.welcome);
            }
            resultCode = RESULT_OK;
        } else {
            if (!isAdded()) return;
            title = getString(R.string.error);
            message = getString(R.string.email_or_password_invalid);
            // Lets the back key return to the form for another attempt.
            showFirstStep = true;
        }

        if (binding != null) {
            binding.title.setText(title);
            binding.title.setTextColor(getResources().getColor(valid ? R.color.color_2 : R.color.red_error));
            binding.message.setText(message);
            binding.viewAnimator.showNext();
        }
    };

    private View.OnClickListener resetPassword = v -> {
        Bundle args = new Bundle();
        // The clicked view's id picks the heading; any other id leaves the bundle empty, and
        // ForgotPasswordDialog uses its default title.
        switch (v.getId()) {
            case R.id.textForgot:
                args.putInt("title_res", R.string.password_reset_explanation);
                break;
            case R.id.textFacebook:
                args.putInt("title_res", R.string.facebook_remove_explanation);
                break;
        }
        ForgotPasswordDialog dialog = new ForgotPasswordDialog();
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), ForgotPasswordDialog.TAG);
        // Dismissing here reports resultCode, still RESULT_CANCELED, to any target fragment.
        dismiss();
    };


}
