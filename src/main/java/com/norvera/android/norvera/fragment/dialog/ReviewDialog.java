/*
 * Prompts the user to rate the app on Google Play with three answers. Yes and No both call
 * displayAppReview(false) on the app settings, and Yes also opens the store page for the app's
 * package. Later only closes the dialog and leaves that setting as it was.
 */
package com.norvera.android.norvera.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.utils.PackageUtils;

public class ReviewDialog extends EtaDialogFragment {

    public static final String TAG = ReviewDialog.class.getSimpleName();

    public static ReviewDialog newInstance() {
        return new ReviewDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder ad = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);

        ad.setIcon(R.mipmap.ic_launcher);
        ad.setTitle(getString(R.string.rate_on_google_play, getString(R.string.app_name)));
        ad.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.getInstance().getSettings().displayAppReview(false);
                // Removing .debug lets a debug build open the store page of the release package,
                // e.g. a.b.debug becomes a.b; replace removes every occurrence in the name, not
                // only a suffix.
                String pkg = requireContext().getPackageName().replace(".debug", "");
                PackageUtils.openGooglePlay(getContext(), pkg);
                dialog.dismiss();
            }
        });
        ad.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ad.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.getInstance().getSettings().displayAppReview(false);
                dialog.dismiss();
            }
        });

        Dialog dialog = ad.create();
        // Touching outside closes it like Later, leaving the review setting unchanged.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
