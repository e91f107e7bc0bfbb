/*
 * Shows the user's shopping lists and moves to other screens through the navigation component.
 * Lists come from a SharedViewModel scoped to the activity, and each new value is pushed, with the
 * item-count map, into a PlanController that is attached to the RecyclerView when the view is
 * made. Four paths lead to a single list: a deep-link id from the view model, the last used list
 * on first start, a list returned by the create dialog, and a row tap. A row's edit action opens
 * the list editor instead.
 */
package com.norvera.android.norvera.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.ListWithAddButtonBasicLayoutBinding;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.plan.dialog.CreateListDialog;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.Icon;

public class PlanFragment extends HelperFragment implements PlanController.PlanCallbacks {

    /**
     * Tags the create-list dialog so onActivityResult can tell its result apart from other
     * results.
     */
    private static final int CREATE_LIST_REQUEST_CODE = 1234532;

    private SharedViewModel sharedViewModel;
    private PlanController controller;
    private ListWithAddButtonBasicLayoutBinding planLayoutBinding;
    /**
     * This is a plain field, so it is true again only in a new fragment instance. onStart clears
     * it on the first run, so the automatic jump happens once per instance.
     */
    private boolean navigateToLastShoppinglist = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // The lambdas read controller when they run, not when they are registered, so assigning it
        // below is enough as long as it is set before the first value arrives. In this class only
        // a new shoppinglists value triggers setData; the count map is just read at that moment.
        sharedViewModel.getShoppinglists().observe(this, shoppinglists -> {
            controller.setData(shoppinglists, sharedViewModel.getShoppinglistItemCountMap());
        });

        sharedViewModel.getDeepLink_shoppinglistId().observe(this, shoppinglistId -> {
            Shoppinglist sl = NorveRa.getInstance().getListManager().getList(shoppinglistId);
            // An id with no matching list is ignored and the screen stays as it is.
            if (sl == null) {
                return;
            }
            PlanFragmentDirections.ActionPlanFragmentToShoppinglistFragment direction = PlanFragmentDirections.actionPlanFragmentToShoppinglistFragment(sl);
            NavController navigationController = NavHostFragment.findNavController(this);
            navigationController.navigate(direction);
        });

        controller = new PlanController(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // launch the last used list as default
        if (navigateToLastShoppinglist) {
            // The flag is cleared before the lookup, so a missing last list is not looked up again
            // on later starts.
            navigateToLastShoppinglist = false;
            String lastUsedShoppinglistId = App.getInstance().getSettings().getLastUsedShoppingListId();
            Shoppinglist sl = NorveRa.getInstance().getListManager().getList(lastUsedShoppinglistId);
            if (sl != null) {
                PlanFragmentDirections.ActionPlanFragmentToShoppinglistFragment direction = PlanFragmentDirections.actionPlanFragmentToShoppinglistFragment(sl);
                NavController navigationController = NavHostFragment.findNavController(PlanFragment.this);
                navigationController.navigate(direction);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.list_with_add_button_basic_layout, container, false);
        planLayoutBinding = ListWithAddButtonBasicLayoutBinding.bind(layout);
        TextDrawable plusIcon = Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_plus,24, getResources().getColor(R.color.color_16));
        planLayoutBinding.addItem.setImageDrawable(plusIcon);
        planLayoutBinding.addItem.setOnClickListener((view) -> {
            CreateListDialog.newInstance(PlanFragment.this, CREATE_LIST_REQUEST_CODE).show(getParentFragmentManager(), EtaDialogFragment.TAG);
            // The button stays hidden while the dialog is open. onActivityResult shows it again
            // for any result other than an OK from this dialog.
            planLayoutBinding.addItem.hide();
        });
        // the toolbar of this layout isn't used here
        layout.findViewById(R.id.toolbar).setVisibility(View.GONE);
        // The controller was built in onCreate and outlives each view, so each new view reattaches
        // the same controller.
        planLayoutBinding.epoxyRV.setController(controller);
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and dropping the binding keeps the fragment-lived controller and
        // this field from holding on to the destroyed view.
        planLayoutBinding.epoxyRV.setAdapter(null);
        planLayoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CREATE_LIST_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // The dialog hands the new list back as a parcelable extra under Intent.EXTRA_SUBJECT,
            // so that key must match on both sides.
            Shoppinglist sl = data.getParcelableExtra(Intent.EXTRA_SUBJECT);
            if (sl != null) {
                PlanFragmentDirections.ActionPlanFragmentToShoppinglistFragment direction = PlanFragmentDirections.actionPlanFragmentToShoppinglistFragment(sl);
                NavController navigationController = NavHostFragment.findNavController(PlanFragment.this);
                navigationController.navigate(direction);
            }
        } else {
            planLayoutBinding.addItem.show();
        }
    }

    @Override
    public void openList(Shoppinglist sl) {
        PlanFragmentDirections.ActionPlanFragmentToShoppinglistFragment direction = PlanFragmentDirections.actionPlanFragmentToShoppinglistFragment(sl);
        NavController navigationController = NavHostFragment.findNavController(PlanFragment.this);
        navigationController.navigate(direction);
    }

    @Override
    public void editList(Shoppinglist sl) {
        // Follows the same pattern as openList but uses the editor action, carrying the same list
        // argument.
        PlanFragmentDirections.ActionPlanFragmentToListEditorFragment direction = PlanFragmentDirections.actionPlanFragmentToListEditorFragment(sl);
        NavController navigationController = NavHostFragment.findNavController(PlanFragment.this);
        navigationController.navigate(direction);
    }
}
