/*
 * Binds a form layout with a ScrollView root: three EditTexts for email, message and name, plus a
 * send Button. bind finds each view by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class ZendeskFragmentBinding {

    @NonNull
    public final android.widget.EditText email;

    @NonNull
    public final android.widget.EditText message;

    @NonNull
    public final android.widget.EditText name;

    @NonNull
    public final android.widget.Button send;

    private ZendeskFragmentBinding(@NonNull android.widget.ScrollView rootView,
                @NonNull android.widget.EditText email,
                @NonNull android.widget.EditText message, @NonNull android.widget.EditText name,
                @NonNull android.widget.Button send) {
        this.email = email;
        this.message = message;
        this.name = name;
        this.send = send;
    }

    @NonNull
    public static ZendeskFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in the order email, message, name, send, and id always holds the one
        // just searched, so a break reports that view.
        missingId: {
            id = R.id.email;
            android.widget.EditText email = rootView.findViewById(R.id.email);
            if (email == null) {
                break missingId;
            }

            id = R.id.message;
            android.widget.EditText message = rootView.findViewById(R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.name;
            android.widget.EditText name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            id = R.id.send;
            android.widget.Button send = rootView.findViewById(R.id.send);
            if (send == null) {
                break missingId;
            }

            // The root is cast to ScrollView here but not kept by the binding.
            return new ZendeskFragmentBinding((android.widget.ScrollView) rootView, email, message,
                name, send);
        }
        // A missing view ends in this exception with the resource name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
