/*
 * Inflates or wraps a dialog layout whose LinearLayout root holds an included login button group,
 * and exposes that group as its own binding. inflate delegates to bind, which looks the group up
 * by id and fails at once with a NullPointerException naming the missing resource.
 */
package com.norvera.android.norvera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvera.android.norvera.R;

public final class UserRequiredDialogLayoutBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final LoginButtonGroupBinding loginGroup;

    private UserRequiredDialogLayoutBinding(@NonNull android.widget.LinearLayout rootView,
                LoginButtonGroupBinding loginGroup) {
        this.rootView = rootView;
        this.loginGroup = loginGroup;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRequiredDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so the returned root is the
        // inflated view rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.user_required_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRequiredDialogLayoutBinding bind(@NonNull View rootView) {
        View loginGroup = rootView.findViewById(R.id.login_group);
        if (loginGroup == null) {
            String missingId = rootView.getResources().getResourceName(R.id.login_group);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LoginButtonGroupBinding binding_loginGroup = LoginButtonGroupBinding.bind(loginGroup);

        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new UserRequiredDialogLayoutBinding((android.widget.LinearLayout) rootView,
            binding_loginGroup);
    }
}
