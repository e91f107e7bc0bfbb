/*
 * Settings screen with three rows. One row navigates to the license screen, and two ask for
 * confirmation before clearing stored search history or shopping-list suggestions. The delete
 * tasks are handed to the app's executor only after the user presses Reset; cancelling, pressing
 * back or tapping outside the dialog leaves the data unchanged.
 */
package com.norvera.android.norvera.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.search.SearchCommonTasks;
import com.norvera.android.norvera.database.shoppinglist.CommonTasks;
import com.norvera.android.norvera.databinding.SettingsLayoutBinding;
import com.norvera.android.norvera.fragment.HelperFragment;

public class SettingsFragment extends HelperFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.settings_layout, container, false);
        SettingsLayoutBinding layoutBinding = SettingsLayoutBinding.bind(layout);
        setupToolbarWithNavController(layout);

        // Method references fit OnClickListener because each handler takes the clicked View,
        // although none of them use it.
        layoutBinding.settingsLicense.setOnClickListener(this::license);
        layoutBinding.settingsSearchHistory.setOnClickListener(this::clearHistory);
        layoutBinding.settingsSuggestionHistory.setOnClickListener(this::clearSuggestions);

        return layout;
    }

    private void clearSuggestions(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.reset_shoppinglist_suggestion));
        builder.setMessage(getString(R.string.reset_shoppinglist_suggestions_desc));
        builder.setPositiveButton(R.string.reset, (dialog, which) -> {
            // The delete task goes to the app-wide executor instead of running inside the click
            // callback; execute returns nothing, so the screen shows no result afterwards.
            App.getInstance().getExecutor().execute(CommonTasks.DeleteAllSuggestions());
        });
        // A null listener still closes the dialog, with no other effect.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        // Together with setCancelable(true), this lets the back button and outside taps close the
        // dialog without resetting anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void clearHistory(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.reset_search_history_question));
        builder.setMessage(getString(R.string.reset_search_history_desc));
        builder.setPositiveButton(R.string.reset, (dialog, which) -> {
            // The search-history reset follows the same confirm-then-execute flow as the
            // suggestions reset above.
            App.getInstance().getExecutor().execute(SearchCommonTasks.DeleteAllSearches());

        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void license(View v) {
        NavController nc = NavHostFragment.findNavController(this);
        NavDirections nd = SettingsFragmentDirections.actionSettingsFragmentToLicenseFragment();
        nc.navigate(nd);
    }

}
