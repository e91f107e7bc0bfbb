/*
 * Shows the settings screen for one shopping list: rename it, remove all its items, delete or
 * unfollow it, switch its public link on or off, and manage who it is shared with. The list comes
 * from the navigation arguments, and the edit permission is worked out once in onCreate. Dialogs
 * opened from here get no callback. Results arrive as values on a ListEditorViewModel kept by the
 * list_editor_graph back stack entry, and onStart subscribes to it. Every change goes through the
 * activity-wide SharedViewModel. The fragment then updates the screen and its own copy of the
 * list.
 */
package com.norvera.android.norvera.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.utils.PermissionUtils;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.databinding.ShoppinglistEditorViewBinding;
import com.norvera.android.norvera.databinding.ShoppinglistShareListItemBinding;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.profile.authentication.LoginDialog;
import com.norvera.android.norvera.profile.authentication.SignupDialog;
import com.norvera.android.norvera.utils.LocaleUtils;

public class ListEditorFragment extends HelperFragment {

    private SharedViewModel sharedViewModel;
    private ShoppinglistEditorViewBinding editorViewBinding;
    private Toolbar toolbar;
    private Shoppinglist shoppinglist;
    private LayoutInflater mInflater;
    /**
     * Starts as true and stays true when the fragment gets no arguments.
     */
    private boolean canEdit = true;
    private User currentUser;
    /**
     * Set on the first onStart so that the ViewModel observers are added only once for this
     * fragment instance. onStart runs again each time the screen comes back to the foreground.
     */
    private boolean modelObserved;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // fromBundle throws if the "shoppinglist" key is missing or holds null. Past this line
            // the list is non-null.
            shoppinglist = ListEditorFragmentArgs.fromBundle(getArguments()).getShoppinglist();
            currentUser = NorveRa.getInstance().getSessionManager().getSession().getUser();
            // Worked out once here. If the user changes, the observer below leaves the screen
            // instead of working it out again.
            canEdit = PermissionUtils.allowEdit(shoppinglist, currentUser);
            FirebaseCrashlytics.getInstance().log("shoppinglist opened: canEdit=" + canEdit + " isOwner=" + isOwner());
        }
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // LiveData gives the current user as soon as this observer is added. Any user that does
        // not equal the one captured above, for example after a login or logout, pops this screen.
        // When there were no arguments, currentUser is null, so any user that arrives triggers
        // navigateUp.
        sharedViewModel.getUser().observe(this, user -> {
            if (!user.equals(currentUser)) {
                NavHostFragment.findNavController(this).navigateUp();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (modelObserved) {
            return;
        }
        modelObserved = true;
        NavController controller = NavHostFragment.findNavController(this);
        // The ViewModel is kept by the back stack entry of list_editor_graph, not by this
        // fragment. Any destination in that graph that asks the same owner gets the same instance.
        // NewInstanceFactory needs a no-argument constructor.
        ViewModelStoreOwner storeOwner = controller.getViewModelStoreOwner(R.id.list_editor_graph);
        ListEditorViewModel model = new ViewModelProvider(storeOwner, new ViewModelProvider.NewInstanceFactory()).get(ListEditorViewModel.class);
        // A rename changes the toolbar title and the local list, and only then is it saved through
        // the SharedViewModel. It is skipped while the toolbar or the list is null.
        model.getNewListName().observe(this, newListName -> {
            if (toolbar != null && shoppinglist != null) {
                toolbar.setTitle(newListName);
                shoppinglist.setName(newListName);
                sharedViewModel.renameShoppinglist(shoppinglist);
            }
        });
        // Only a true value acts. After the items are removed, the "empty" entry is dimmed and its
        // click listener removed, because nothing is left to clear.
        model.getCleanCurrentList().observe(this, cleanCurrentList -> {
            if (cleanCurrentList) {
                sharedViewModel.deleteAllItemsFromShoppinglist(shoppinglist);
                editorViewBinding.slEmpty.setAlpha(0.5f);
                editorViewBinding.slEmpty.setOnClickListener(null);
            }
        });
        model.getDeleteCurrentList().observe(this, deleteCurrentList -> {
            if (deleteCurrentList) {
                // The owner deletes the whole list. Anyone else only removes their own share,
                // which is found in the shares map under the lower-cased session email. This
                // happens only while logged in.
                if (isOwner()) {
                    sharedViewModel.deleteShoppingList(shoppinglist);
                } else {
                    if (NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn()) {
                        String email = NorveRa.getInstance().getSessionManager().getSession().getUser().getEmail();
                        Share ownShare = shoppinglist.getShares().get(email.toLowerCase());
                        shoppinglist.removeShare(ownShare);
                        sharedViewModel.updateShoppinglistProperties(shoppinglist, true);
                    }

                }
                // If the last-used list id points at this list, it is reset.
                if (App.getInstance().getSettings().getLastUsedShoppingListId().equals(shoppinglist.getId())) {
                    App.getInstance().getSettings().resetLastUsedShoppingListId();
                }
                // popUpTo planFragment with inclusive true drops the existing plan screen and
                // everything above it, this editor included. The back stack then ends in a single
                // fresh plan screen.
                NavHostFragment.findNavController(this).navigate(R.id.planFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.planFragment, true).build());
            }
        });
        // Each share event changes the local list first, then saves it, then rebuilds the rows so
        // the screen shows the new set of shares.
        model.getDeleteShare().observe(this, deleteShare -> {
            shoppinglist.removeShare(deleteShare);
            sharedViewModel.deleteShare(deleteShare, shoppinglist);
            setupPlannersList();
        });
        model.getNewShare().observe(this, newShare -> {
            shoppinglist.putShare(newShare);
            sharedViewModel.insertShare(newShare, shoppinglist);
            setupPlannersList();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.shoppinglist_editor_view, container, false);
        editorViewBinding = ShoppinglistEditorViewBinding.bind(rootView);
        toolbar = rootView.findViewById(R.id.toolbar);
        setupToolbarWithNavController(rootView, shoppinglist.getName());
        // Kept because setupPlannersList also runs from the share observers, later than this call.
        mInflater = inflater;
        boolean isLoggedIn = NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();
        setupPlanAndShareSection(isLoggedIn);
        setupLoginSection(isLoggedIn);
        // The "empty" entry is disabled (alpha 0.5, no listener) when the list has no items or the
        // user may not edit. For example, with 3 items and canEdit true, it is enabled at alpha 1.
        boolean isEmpty = sharedViewModel.getShoppinglistItemCount(shoppinglist.getId()) == 0;
        editorViewBinding.slEmpty.setAlpha(isEmpty || !canEdit ? 0.5f : 1);
        editorViewBinding.slEmpty.setOnClickListener((isEmpty || !canEdit) ? null : emptyListener);
        editorViewBinding.slRename.setOnClickListener(canEdit ? renameListener : null);
        editorViewBinding.slRename.setAlpha(canEdit ? 1 : 0.5f);
        // When only one list exists, delete is just dimmed. It never gets a listener, so tapping
        // it does nothing.
        if (sharedViewModel.getShoppinglistNumber() == 1) {
            editorViewBinding.slDelete.setAlpha(0.5f);
        } else {
            editorViewBinding.slDelete.setOnClickListener(deleteListener);
        }
        String email = NorveRa.getInstance().getSessionManager().getSession().getUser().getEmail();
        String owner = null;
        if (shoppinglist.getOwner() != null) {
            owner = shoppinglist.getOwner().getEmail();
        }
        // Same rule as isOwner: "delete" when the list has no owner or the owner's email equals
        // the session email, otherwise "unfollow".
        editorViewBinding.slDeleteText.setText(owner == null || owner.equals(email) ? getString(R.string.delete_list) : getString(R.string.unfollow_list));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the destroyed view tree. Code that runs after this must not use
        // the binding.
        editorViewBinding = null;
        super.onDestroyView();
    }

    private void setupPlanAndShareSection(boolean isLoggedIn) {
        // The whole plan-and-share section exists only for logged-in users. The link controls are
        // shown only to users who can edit, and "send link" only while access is "public".
        editorViewBinding.slPlanAndShareSection.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        if (isLoggedIn) {
            editorViewBinding.slLinkTitle.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            editorViewBinding.slLinkSection.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            editorViewBinding.slSendLink.setVisibility(shoppinglist.getAccess().equals("public") && canEdit ? View.VISIBLE : View.GONE);
            editorViewBinding.slSendLink.setOnClickListener(shareListener);
            editorViewBinding.slShareSwitch.setChecked(shoppinglist.getAccess().equals("public"));
            // The switch's state is set before its listener is attached, so setting the starting
            // value does not save the list again.
            editorViewBinding.slShareSwitch.setOnCheckedChangeListener(checkChangedListener);
            editorViewBinding.slAddEditorLayout.setOnClickListener((!canEdit) ? null : view -> {
                // Adding an editor opens the share dialog with a null share and action 0. Editing
                // an existing row uses that row's share and action 1.
                NavDirections navDirections = ListEditorFragmentDirections.actionListEditorFragmentToShareListDialog(null, 0);
                navigateSafe(navDirections, R.id.listEditorFragment);
            });
            editorViewBinding.slAddEditorLayout.setVisibility((!canEdit) ? View.GONE : View.VISIBLE);
            setupPlannersList();
        }
    }

    private void setupPlannersList() {
        // All rows are removed first, so a rebuild after a share is added or removed does not
        // duplicate rows. Rows follow the iteration order of the shares map.
        editorViewBinding.slEditorList.removeAllViews();
        for (Share share : shoppinglist.getShares().values()) {
            View plannerRow = getShareListView(share);
            editorViewBinding.slEditorList.addView(plannerRow);
        }
    }

    private void setupLoginSection(boolean isLoggedIn) {
        // Shown exactly when the plan-and-share section is hidden. Its buttons open the login and
        // signup dialogs in the child fragment manager.
        editorViewBinding.slLoginSection.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        if (!isLoggedIn) {
            editorViewBinding.slLoginSectionBtns.btnLogin.setOnClickListener(view -> new LoginDialog().show(getChildFragmentManager(), LoginDialog.TAG));
            editorViewBinding.slLoginSectionBtns.btnSignup.setOnClickListener(view -> new SignupDialog().show(getChildFragmentManager(), SignupDialog.TAG));
        }
    }

    private String getPublicLink() {
        // The link is built from the current session user's id and the list id, not from the
        // owner's id.
        String userId = NorveRa.getInstance().getSessionManager().getSession().getUser().getId();
        return LocaleUtils.getShoppinglistPublicUrl(userId, shoppinglist.getId());
    }

    /**
     * Ownership is compared by email. A list with no owner counts as owned.
     */
    private boolean isOwner() {
        // The email check is an exact, case-sensitive equals.
        String email = NorveRa.getInstance().getSessionManager().getSession().getUser().getEmail();
        String shareEmail = null;
        if (shoppinglist.getOwner() != null) {
            shareEmail = shoppinglist.getOwner().getEmail();
        }
        return shareEmail == null || shareEmail.equals(email);
    }

    private View getShareListView(Share share) {
        // The row is inflated without a parent, so the layout_ attributes on its root are not
        // applied. addView then gives it default layout params.
        View rootView = mInflater.inflate(R.layout.shoppinglist_share_list_item, null);
        ShoppinglistShareListItemBinding b = ShoppinglistShareListItemBinding.bind(rootView);
        // The name shown is the share's name, else its email, else an empty string.
        b.name.setText(share.getName() != null ? share.getName() : share.getEmail() != null ? share.getEmail() : "");
        b.email.setText(share.getEmail() != null ? share.getEmail() : "");
        // The owner's row gets an "owner" label and never a click listener. Other rows show "read
        // only" when the user may not edit.
        if (share.isAccessOwner()) {
            b.state.setText(getString(R.string.owner));
        } else {
            b.state.setText(!canEdit ? getString(R.string.read_only) : "");
            // The listener exists only when canEdit is true. On each click it also checks
            // ownership, so an editor who is not the owner can tap a row without anything opening.
            rootView.setOnClickListener(canEdit ? (view -> {
                String email = NorveRa.getInstance().getSessionManager().getSession().getUser().getEmail();
                String shareEmail = null;
                if (shoppinglist.getOwner() != null) {
                    shareEmail = shoppinglist.getOwner().getEmail();
                }
                // only the list owner (or a list without owner) may edit other shares
                if (shareEmail == null || shareEmail.equals(email)) {
                    NavDirections navDirections = ListEditorFragmentDirections.actionListEditorFragmentToShareListDialog(share, 1);
                    navigateSafe(navDirections, R.id.listEditorFragment);
                }
            }) : null);
        }
        return rootView;
    }

    /**
     * Switching it on sets access to "public" and shows "send link". Switching it off sets
     * "shared" and hides it. Either way the list is then saved with the flag false.
     */
    private CompoundButton.OnCheckedChangeListener checkChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                shoppinglist.setAccess("public");
                editorViewBinding.slSendLink.setVisibility(View.VISIBLE);
            } else {
                shoppinglist.setAccess("shared");
                editorViewBinding.slSendLink.setVisibility(View.GONE);
            }
            sharedViewModel.updateShoppinglistProperties(shoppinglist, false);
        }
    };

    /**
     * Opens the dialog for deleting the list's items. navigateSafe is given this screen's
     * destination id.
     */
    private View.OnClickListener emptyListener = (view -> {
        NavDirections navDirections = ListEditorFragmentDirections.actionListEditorFragmentToDeleteItemsDialog();
        navigateSafe(navDirections, R.id.listEditorFragment);
    });

    private View.OnClickListener renameListener = (view -> {
        // The current name goes along as the dialog argument. The directions class rejects a null
        // name.
        NavDirections navDirections = ListEditorFragmentDirections.actionListEditorFragmentToRenameListDialog(shoppinglist.getName());
        navigateSafe(navDirections, R.id.listEditorFragment);
    });

    /**
     * Offers the public link as a text/plain ACTION_SEND through a chooser, with the public-link
     * string as the subject.
     */
    private View.OnClickListener shareListener = (view -> {
        String subject = getString(R.string.public_link);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, getPublicLink());
        startActivity(Intent.createChooser(intent, getString(R.string.share_public_link_via)));
    });

    private View.OnClickListener deleteListener = (view -> {
        // isOwner is worked out at click time and passed to the delete dialog, which can then say
        // delete or unfollow.
        NavDirections navDirections = ListEditorFragmentDirections.actionListEditorFragmentToDeleteListDialog(isOwner());
        navigateSafe(navDirections, R.id.listEditorFragment);
    });

}
