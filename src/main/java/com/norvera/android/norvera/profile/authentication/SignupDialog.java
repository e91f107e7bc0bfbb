/*
 * Collects a name, email, password and privacy consent, then creates the account through the SDK
 * session manager. Sign-up is enabled only when the name and password are non-empty, the email
 * validates and the box is checked. Submitting marks privacy as accepted and advances the view
 * animator, and the reply advances it again to a result page. Success sets RESULT_OK; failure sets
 * showFirstStep so that back returns to the form.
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

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.network.Response;
import com.norvera.android.sdk.utils.Validator;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.SignupDialogLayoutBinding;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.utils.TextUtils;
import com.norvera.android.utils.KeyboardUtils;

import java.util.Locale;

import org.json.JSONObject;

public class SignupDialog extends BaseAuthDialog {


    public static final String TAG = SignupDialog.class.getSimpleName();

    private SignupDialogLayoutBinding binding;

    private boolean showFirstStep = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.signup_dialog_layout, container, false);
        
        binding = SignupDialogLayoutBinding.bind(root);

        TextUtils.setupPrivacyTextAndLink(binding.privacyLayout.privacyText, getContext());

        // The checkbox is not covered by the text watcher, so its clicks re-run checkState
        // directly; the setChecked call on the next line does not fire this click listener.
        binding.privacyLayout.privacyCheckBox.setOnClickListener(v -> checkState());
        binding.privacyLayout.privacyCheckBox.setChecked(App.getInstance().getSettings().isPrivacyAccepted());
        binding.editTextName.addTextChangedListener(textWatcher);
        binding.editTextEmail.addTextChangedListener(textWatcher);
        binding.editTextPassword.addTextChangedListener(textWatcher);

        binding.buttonSignup.setOnClickListener(v -> {
            // Birth year is always sent as 0 and gender as "none"; the locale goes in
            // Locale.toString form, such as "en_US".
            NorveRa.getInstance().getSessionManager().createUser(
                    getEmail(),
                    getPassword(),
                    getName(),
                    getBirthYear(),
                    getGender(),
                    Locale.getDefault().toString(),
                    LocaleUtils.getCreateSuccessUrl(),
                    LocaleUtils.getCreateErrorUrl(),
                    signupListener);
            KeyboardUtils.setKeyboardVisible(getActivity(), root, false);
            // Recorded at submission, before any reply, so a failed attempt still counts as
            // accepted.
            App.getInstance().privacyAccepted();
            binding.viewAnimator.showNext();
        });
        
        return root;
    }

    @Override
    protected void handleBackKey() {
        if (showFirstStep) {
            showFirstStep = false;
            // As in LoginDialog, the animations are cleared so the return to the form is instant,
            // then restored for later steps.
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

    private String getName() {
        return binding != null ? binding.editTextName.getText().toString() : "";
    }

    private String getEmail() {
        // Not trimmed, unlike in LoginDialog, so a trailing space is validated and sent as typed.
        return binding !=null ? binding.editTextEmail.getText().toString() : "";
    }

    private String getPassword() {
        // Returns null without a binding, which isNotEmpty treats as empty.
        return binding != null ? binding.editTextPassword.getText().toString() : null;
    }

    private int getBirthYear() {
        return 0;
    }

    private String getGender() {
        return "none";
    }

    @Override
    protected void checkState() {
        if (binding != null){
            boolean enable = enableSignupButton();
            binding.buttonSignup.setEnabled(enable);
        }
    }
    
    private boolean enableSignupButton() {
        boolean first = isNotEmpty(getName());
        boolean email = Validator.isEmailValid(getEmail());
        boolean pass = isNotEmpty(getPassword());
        // Example: name "Ann", a valid email, password "x" and the box checked enables the button;
        // unchecking the box alone disables it.
        return first && email && pass && binding != null && binding.privacyLayout.privacyCheckBox.isChecked();
    }

    private boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    private Response.Listener<JSONObject> signupListener = (response, error) -> {
        // A reply after the dialog has closed has no page to show.
        if (!isAdded()) return;
        String title;
        String message;
        // Any non-null response counts as success.
        boolean success = response != null;
        if (success) {
            title = getString(R.string.user_created);
            message = getString(R.string.user_created_desc);
            resultCode = RESULT_OK;
        } else {
            showFirstStep = true;
            title = getString(R.string.error);
             // The message is chosen in this order: a failure on a named field quotes that field,
             // then one specific error code gives a message quoting the typed email, and anything
             // else gets the generic text.
             if (error.getFailedOnField() != null){
                message = getString(R.string.unable_to_create_user_w_error_desc, error.getFailedOnField());
            } else if (error.getCode() == 1530) {
                message = getString(R.string.email_already_exists, getEmail());
            } else {
                message = getString(R.string.unable_to_create_user);
            }
        }

        if (binding != null) {
            binding.title.setText(title);
            binding.title.setTextColor(getResources().getColor(success ? R.color.color_2 : R.color.red_error));
            binding.message.setText(message);
            binding.viewAnimator.showNext();
        }
    };


}
