/*
 * Base class for the app's dialogs that lets show and dismiss be called after the fragment manager
 * has saved its state.
 */
package com.norvera.android.norvera.fragment.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class EtaDialogFragment extends DialogFragment {


    public static final String TAG = EtaDialogFragment.class.getSimpleName();

    @Override
    public void show(FragmentManager manager, String tag) {
        // showing after the state is saved would throw, so it is skipped
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }


    @Override
    public void dismiss() {
        // super.dismiss throws IllegalStateException once state is saved; the fallback still
        // removes the dialog, though that removal may not survive a state restore.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            dismissAllowingStateLoss();
        }
    }
}
