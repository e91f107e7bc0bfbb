/*
 * Confirms deleting the current list or, for a non-owner, leaving it. onCreate reads isOwner from
 * the navigation arguments before onCreateDialog runs, and that flag picks the title and message.
 * OK sets the delete-current-list flag on the ListEditorViewModel shared through the
 * list_editor_graph navigation graph.
 */
package com.norvera.android.norvera.plan.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.ListEditorViewModel;

public class DeleteListDialog extends EtaDialogFragment {

    private ListEditorViewModel listEditorViewModel;
    /**
     * Stays false when no arguments were passed, which selects the remove-yourself wording.
     */
    private boolean isOwner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // fromBundle throws IllegalArgumentException if the bundle lacks isOwner.
            DeleteListDialogArgs args = DeleteListDialogArgs.fromBundle(getArguments());
            isOwner = args.getIsOwner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched in onStart, after the dialog is built but before OK can be pressed.
        NavController navController = NavHostFragment.findNavController(this);
        ViewModelStoreOwner navGraphViewModelStoreOwner = navController.getViewModelStoreOwner(R.id.list_editor_graph);
        listEditorViewModel = new ViewModelProvider(navGraphViewModelStoreOwner,
                new ViewModelProvider.NewInstanceFactory()).get(ListEditorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        if (isOwner) {
            builder.setTitle(R.string.delete_the_list_question);
            builder.setMessage(R.string.delete_the_list_desc);
        } else {
            builder.setTitle(R.string.remove_yourself_from_list_question);
            builder.setMessage(R.string.remove_yourself_from_list_desc);
        }
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) ->
                listEditorViewModel.setDeleteCurrentList(true));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
