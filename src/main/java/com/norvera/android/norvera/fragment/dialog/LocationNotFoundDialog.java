/*
 * Shows a fixed error telling the user their location is not available, with one OK button that
 * closes it.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.norvera.R;

public class LocationNotFoundDialog extends EtaDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);

        // setup dialog
        ad.setTitle(R.string.location_error);
        ad.setMessage(R.string.location_not_available);
        ad.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancelable, so the back key closes it too; no result or callback is sent on any kind of
        // close.
        ad.setCancelable(true);
        return ad.create();
    }
}
