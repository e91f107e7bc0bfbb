/*
 * Shows a plain alert with an optional title and message, an OK button and, when a negative
 * listener exists, a Cancel button. Title and message travel in the arguments, while click
 * listeners live only in fields set on the instance.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.norvera.R;

public class SimpleDialog extends EtaDialogFragment {

    private String title;
    private String message;
    /**
     * Read when OK is clicked, so it may be set at any time before the click; kept outside the
     * arguments, so a fragment recreated by the system has none.
     */
    private DialogInterface.OnClickListener positiveListener;
    /**
     * Read while the dialog is built: if it is null then, no Cancel button is added.
     */
    private DialogInterface.OnClickListener negativeListener;


    public static SimpleDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        SimpleDialog fragment = new SimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // containsKey leaves a field null when its key is absent, and a null title or message
            // is then left out of the dialog.
            if (getArguments().containsKey("title")) {
                title = getArguments().getString("title");
            }
            if (getArguments().containsKey("message")) {
                message = getArguments().getString("message");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);

        // setup dialog
        if (title != null) {
            ad.setTitle(title);
        }
        if (message != null) {
            ad.setMessage(message);
        }
        ad.setPositiveButton(R.string.ok, (dialog, which) -> {
            // The dialog is dismissed first, then the listener gets the same dialog and button id.
            dialog.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(dialog, which);
            }
        });
        if (negativeListener != null) {
            ad.setNegativeButton(R.string.cancel, (dialog, which) -> {
                negativeListener.onClick(dialog, which);
            });
        }
        ad.setCancelable(true);

        Dialog dialog = ad.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setOnPositiveBtnClickListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }
}
