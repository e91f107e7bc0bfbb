/*
 * Asks the user for a name, creates a new shopping list from it and reports the outcome to an
 * optional target fragment. newInstance attaches the target and request code. onCreateDialog
 * builds and shows the dialog, and wires both the OK button and the keyboard Done/Enter action to
 * createSL. createSL stores the created list and sets resultCode to RESULT_OK. onDismiss then
 * sends both to the target's onActivityResult, so a dismissal without a valid name arrives as
 * RESULT_CANCELED with a null list under EXTRA_SUBJECT.
 */
package com.norvera.android.norvera.plan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.utils.KeyboardUtils;

public class CreateListDialog extends EtaDialogFragment {
    private SharedViewModel sharedViewModel;
    private EditText         name;
    /**
     * Stays RESULT_CANCELED unless createSL accepted a non-blank name; onDismiss reports whatever
     * value it holds.
     */
    private int              resultCode = Activity.RESULT_CANCELED;
    private Shoppinglist     shoppinglist;

    public static CreateListDialog newInstance(Fragment callbacksFragment, int requestCode) {
        CreateListDialog d = new CreateListDialog();
        if (callbacksFragment != null) {
            d.setTargetFragment(callbacksFragment, requestCode);
        }
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.add_new_shopping_list);
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> createSL());
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        builder.setView(R.layout.text_input_layout);


        AlertDialog dialog = builder.create();
        // The dialog is shown here because the content view from setView is only in place once
        // shown; before that, findViewById below would give null and the name field would never be
        // set up.
        dialog.show();


        name = dialog.findViewById(R.id.text);
        if (name != null) {
            name.setHint(R.string.name_of_new_shopping_list);
            name.setOnEditorActionListener((v, actionId, event) -> {
                // && binds tighter than ||, so either the IME Done action alone or a non-null
                // Enter event on key down triggers creation; checking ACTION_DOWN keeps the Enter
                // release from creating a second list.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    createSL();
                    // The button path dismisses by itself, but the keyboard path does not, so it
                    // dismisses here, which in turn runs onDismiss.
                    requireDialog().dismiss();
                    return true;
                }
                return false;
            });
            name.requestFocus();
        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (name != null) {
            name.requestFocus();
            KeyboardUtils.setKeyboardVisible(name,true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With the target cleared before dismissing, onDismiss finds no target and sends no result
        // while state is being saved.
        setTargetFragment(null, -1);
        dismissAllowingStateLoss();
    }

    private void createSL() {
        if (name != null) {
            // Trimming turns "  Weekly  " into "Weekly" and rejects an all-space entry, which
            // leaves the result canceled.
            String sname = name.getText().toString().trim();
            if (sname.length() > 0) {
                shoppinglist = Shoppinglist.fromName(sname);
                shoppinglist.setType("shopping_list");
                sharedViewModel.createShoppingList(shoppinglist);
                App.getInstance().getSettings().setLastUsedShoppingListId(shoppinglist.getId());
                resultCode = Activity.RESULT_OK;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (getTargetFragment() != null) {
            Intent data = new Intent();
            data.putExtra(Intent.EXTRA_SUBJECT, shoppinglist);
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
        }
        super.onDismiss(dialog);
    }
}
