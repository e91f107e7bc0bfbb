/*
 * Confirms removing every item from the current list. On OK it sets the clean-current-list flag on
 * a ListEditorViewModel scoped to the list_editor_graph navigation graph, so other destinations in
 * that graph using the same scope see the request.
 */
package com.norvera.android.norvera.plan.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.ListEditorViewModel;

public class DeleteItemsDialog extends EtaDialogFragment {

    private ListEditorViewModel listEditorViewModel;

    @Override
    public void onStart() {
        super.onStart();
        // The view model is fetched in onStart, after onCreateDialog has built the buttons but
        // before the user can press OK, so the OK handler finds it set.
        NavController navController = NavHostFragment.findNavController(this);
        ViewModelStoreOwner navGraphViewModelStoreOwner = navController.getViewModelStoreOwner(R.id.list_editor_graph);
        listEditorViewModel = new ViewModelProvider(navGraphViewModelStoreOwner,
                new ViewModelProvider.NewInstanceFactory()).get(ListEditorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        builder.setMessage(R.string.remove_all_items_question);
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            listEditorViewModel.setCleanCurrentList(true);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
