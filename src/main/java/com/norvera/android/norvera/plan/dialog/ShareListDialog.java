/*
 * Shows one of two share dialogs, chosen by the action navigation argument. With action 0 it asks
 * for an email and, on Invite, sends a read-write share for a valid address to the list editor
 * view model. With action 1 it shows the given share's name and email and offers Delete, which
 * asks the view model to remove it. Any other action gets only Cancel. onCreate reads the
 * arguments, onStart fetches the graph-scoped view model, and onCreateDialog builds the dialog.
 */
package com.norvera.android.norvera.plan.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.utils.Validator;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.ListEditorViewModel;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.utils.KeyboardUtils;

public class ShareListDialog extends EtaDialogFragment {

    /**
     * Defaults to 0, the invite mode, when the fragment has no arguments.
     */
    private int requestedAction = 0;
    private Share share;

    private EditText email;
    private ListEditorViewModel listEditorViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each fromBundle call re-reads the bundle and throws if either the share or the
            // action argument is missing.
            requestedAction = ShareListDialogArgs.fromBundle(getArguments()).getAction();
            share = ShareListDialogArgs.fromBundle(getArguments()).getShare();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ViewModelStoreOwner viewModelStoreOwner = NavHostFragment.findNavController(this).getViewModelStoreOwner(R.id.list_editor_graph);
        listEditorViewModel = new ViewModelProvider(viewModelStoreOwner, new ViewModelProvider.NewInstanceFactory()).get(ListEditorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);

        String title = "";
        switch (requestedAction) {
            case 0:
                title = getString(R.string.invite_planner);
                builder.setPositiveButton(R.string.invite, (dialog, which) -> {
                    // The local String shadows the EditText field, hence the qualified
                    // ShareListDialog.this.email.
                    String email = ShareListDialog.this.email.getText().toString().trim();
                    // An address that fails validation is dropped without notice, and the dialog
                    // still closes.
                    if (Validator.isEmailValid(email)) {
                        // "rw" is the access level given to the invitee. The address also becomes
                        // the share's display name, so the invitee is shown by email until a name
                        // is known.
                        share = new Share(email, "rw", LocaleUtils.getShareAcceptUrl());
                        share.setName(email);
                        listEditorViewModel.setNewShare(share);
                    }
                });
                break;
            case 1:
                builder.setMessage(share.getName() + "\n" + share.getEmail());
                // Delete takes the negative button slot because Cancel uses the neutral one below.
                builder.setNegativeButton(R.string.delete, (dialog, which) -> listEditorViewModel.setDeleteShare(share));
                break;
            default:
                break;
        }

        // Only the invite mode sets a title; other modes leave it as the empty string.
        builder.setTitle(title);
        builder.setNeutralButton(R.string.cancel, null);
        builder.setCancelable(true);
        builder.setView(R.layout.shoppinglist_share_edit);

        final AlertDialog alertDialog = builder.create();
        // The dialog is shown before the lookup so its content view exists.
        alertDialog.show();

        email = alertDialog.findViewById(R.id.etShoppinglistShareEditEmail);

        if (email != null) {
            // The email field is used only for inviting, so it is hidden in every other mode.
            email.setVisibility(requestedAction == 0 ? View.VISIBLE : View.GONE);
        }

        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (email != null && email.getVisibility() == View.VISIBLE) {
            email.requestFocus();
            KeyboardUtils.setKeyboardVisible(email, true);
        }
    }


}
