/*
 * Shows a rename dialog whose text field starts with the list's current name. OK, or the
 * keyboard's done or enter key, sends the trimmed new name to a list editor view model shared
 * across the list editor navigation graph. onCreate reads the name from the navigation arguments
 * and onCreateDialog builds the field. onStart fetches the view model, onResume focuses the field
 * and shows the keyboard, and onDismiss hides it again.
 */
package com.norvera.android.norvera.plan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.ListEditorViewModel;
import com.norvera.android.utils.KeyboardUtils;

public class RenameListDialog extends EtaDialogFragment {

    private EditText name;
    private ListEditorViewModel listEditorViewModel;
    private String shoppinglistName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments shoppinglistName stays null.
        if (getArguments() != null) {
            shoppinglistName = RenameListDialogArgs.fromBundle(getArguments()).getCurrentName();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scoping the view model to the list editor graph gives this dialog the same instance as
        // the other screens in that graph. The no-argument factory is only used when no instance
        // exists yet.
        ViewModelStoreOwner viewModelStoreOwner = NavHostFragment.findNavController(this).getViewModelStoreOwner(R.id.list_editor_graph);
        listEditorViewModel = new ViewModelProvider(viewModelStoreOwner, new ViewModelProvider.NewInstanceFactory()).get(ListEditorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.rename_list);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> renameSL());
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        builder.setView(R.layout.text_input_layout);

        final AlertDialog alertDialog = builder.create();
        // The dialog is shown before the lookup below because AlertDialog installs its content
        // view only once it has been created by show(); looking it up earlier finds nothing.
        alertDialog.show();

        name = alertDialog.findViewById(R.id.text);
        if (name != null) {
            name.setText(shoppinglistName);
            // Places the cursor after the prefilled name so typing appends to it.
            name.setSelection(shoppinglistName.length());
            name.setOnEditorActionListener((v, actionId, event) -> {
                // call the OK click-listener,
                // if the user pressed the DONE key in the keyboard..
                boolean pressedDone = actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) &&
                                (event.getAction() == KeyEvent.ACTION_DOWN));
                // The positive button dismisses the dialog by itself, but a key press does not, so
                // this path renames, then dismisses, and returns true to consume the event.
                if (pressedDone) {
                    renameSL();
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    return true;
                }
                return false;
            });
        }

        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (name != null) {
            name.requestFocus();
            KeyboardUtils.setKeyboardVisible(name, true);
        }
    }

    /**
     * Trims surrounding whitespace and ignores a blank result. Example: " Groceries " is sent as
     * "Groceries", while "   " trims to "" and nothing is sent.
     */
    private void renameSL() {
        if (name != null) {
            String newName = name.getText().toString().trim();
            if (newName.length() > 0) {
                listEditorViewModel.setNewListName(newName);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard for the field before the base dismiss handling runs.
        KeyboardUtils.setKeyboardVisible(name, false);
        super.onDismiss(dialog);
    }
}
