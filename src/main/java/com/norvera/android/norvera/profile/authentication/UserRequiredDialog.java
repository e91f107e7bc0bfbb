/*
 * Offers a choice of login or signup. Only the login result comes back here: LoginDialog gets this
 * dialog as its target with request code 123456. Any return with that code closes this dialog, and
 * when the login succeeded it first moves the subscriptions made while logged out onto the
 * account.
 */
package com.norvera.android.norvera.profile.authentication;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.databinding.UserRequiredDialogLayoutBinding;
import com.norvera.android.norvera.fragment.dialog.SubscriptionFeedbackDialog;
import com.norvera.android.norvera.notification.SubscriptionService;

public class UserRequiredDialog extends BaseAuthDialog {

    public static final String TAG = UserRequiredDialog.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UserRequiredDialogLayoutBinding binding = UserRequiredDialogLayoutBinding
                .inflate(inflater, container, false);

        binding.loginGroup.btnLogin.setOnClickListener(v -> {
            LoginDialog dialog = new LoginDialog();
            // This request code must match the check in onActivityResult.
            dialog.setTargetFragment(this, 123456);
            dialog.show(getParentFragmentManager(), LoginDialog.TAG);
        });

        binding.loginGroup.btnSignup.setOnClickListener(v -> {
            // The signup dialog gets no target fragment, so its result is not reported here and
            // this dialog stays open.
            new SignupDialog().show(getParentFragmentManager(), SignupDialog.TAG);
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123456) {
            if (resultCode == RESULT_OK) {
                // subscribe to the stores that were followed while logged out
                if (!SubscriptionService.OFFLINE_SUBSCRIPTIONS.isEmpty()) {
                    App.getInstance().getSubscriptionService().moveOfflineSubscriptions();
                    // Cleared after the move, so a later successful login finds the list empty and
                    // skips this block.
                    SubscriptionService.OFFLINE_SUBSCRIPTIONS.clear();
                    App.getInstance().getSubscriptionService().fetchSubscriptions(null, true);
                    SubscriptionFeedbackDialog.newInstance().show(getParentFragmentManager(), SubscriptionFeedbackDialog.TAG);
                }
            }
            // Any result with this code closes the dialog, including the cancel that LoginDialog
            // reports when it switches to password reset.
            dismiss();
        }
    }

    /**
     * Left empty; since the base listener consumes the back key, pressing back does nothing here
     * and only the buttons lead away.
     */
    @Override
    protected void handleBackKey() {
    }

    @Override
    protected void destroyBinding() {
    }

    @Override
    protected void checkState() {

    }
}
