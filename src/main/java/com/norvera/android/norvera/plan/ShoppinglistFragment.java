/*
 * Shows one shopping list as an editable Epoxy list and keeps a local copy of its items in
 * itemList, which every path reads and writes. Items arrive from the shared view model through
 * refreshList, and from server events on the SDK bus, which this fragment listens to only between
 * onResume and onPause. Dialog results, controller callbacks and swipes change itemList and pass
 * the change on to the view model. After each change, updateController recomputes the offer-based
 * total and pushes the list and total to the controller. Dragging reorders itemList, and 2000 ms
 * after a drag ends the sync runnable rewrites the previous-id links and saves the order.
 */
package com.norvera.android.norvera.plan;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.airbnb.epoxy.EpoxyTouchHelper;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.bus.ShoppinglistEvent;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.shoppinglists.SyncInterval;
import com.norvera.android.sdk.utils.ListUtils;
import com.norvera.android.sdk.utils.PermissionUtils;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.ListWithAddButtonBasicLayoutBinding;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.plan.dialog.AddItemDialog;
import com.norvera.android.norvera.plan.dialog.EditItemDialog;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.ModelCache;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback target for the add and edit dialogs, the controller's row actions and the
 * swipe helper, so all of them route into the same itemList.
 */
public class ShoppinglistFragment extends HelperFragment
        implements
        AddItemDialog.IShoppinglistItemAddDialog,
        ShoppinglistController.ShoppinglistCallbacks,
        EditItemDialog.IShoppinglistItemEditDialog,
        SwipeEpoxyCallback.ISwipeEpoxyCallback
{

    public static final String TAG = ShoppinglistFragment.class.getSimpleName();
    /**
     * Set from the navigation arguments in onCreate and read by most methods to filter events and
     * data to this one list.
     */
    private Shoppinglist shoppinglist = null;

    private ListWithAddButtonBasicLayoutBinding shoppinglistLayoutBinding;
    private ShoppinglistController controller;

    /**
     * Local, ordered copy of this list's items; its order is what the controller shows and what
     * the sync runnable saves.
     */
    private List<ShoppinglistItem> itemList = new ArrayList<>();
    /**
     * Cached sum of offer price times count; -1 means it has never been computed, so the first
     * updateController call always computes it.
     */
    private double total = -1d;
    private SharedViewModel sharedViewModel;
    /**
     * Runs sync on the main thread; drag start removes any pending run, so only the last finished
     * drag saves.
     */
    private Handler syncHandler = new Handler();
    /**
     * Links each item to the one before it: the first item gets a fixed constant as its previous
     * id, and item i gets item i-1's id, so items A, B, C get the links constant, A, B. The whole
     * list is then sent as edits, and syncing is set to FAST, replacing the PAUSED interval set
     * when the drag started.
     */
    private Runnable sync = new Runnable() {
        @Override
        public void run() {

            itemList.get(0).setPreviousId("00000000-0000-0000-0000-000000000000");

            int pos = 0;
            for (int i = 1; i < itemList.size(); i++) {
                itemList.get(i).setPreviousId(itemList.get(pos).getId());
                pos++;
            }

            sharedViewModel.editShoppinglistItems(itemList);
            NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.FAST);
        }
    };

    /**
     * Decides whether the add button, dragging and swiping are wired up; the controller also
     * receives it.
     */
    private boolean canEdit = true;
    private User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            shoppinglist = ShoppinglistFragmentArgs.fromBundle(getArguments()).getShoppinglist();
            currentUser = NorveRa.getInstance().getSessionManager().getSession().getUser();
            // Permission is checked against the session user, and only lists the user may edit are
            // stored as the last used list.
            canEdit = PermissionUtils.allowEdit(shoppinglist, currentUser);
            if (canEdit) {
                App.getInstance().getSettings().setLastUsedShoppingListId(shoppinglist.getId());
            }
        }
        // Created in onCreate rather than with the view, so the same controller is attached again
        // each time onCreateView runs.
        controller = new ShoppinglistController(requireContext(), this, canEdit);

        // Scoped to the activity, so this view model instance is shared with other fragments of
        // the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Only additions to this list reload it; additions to other lists are ignored.
        sharedViewModel.getLastAddedItem().observe(this, input -> {
            if (input.getShoppinglistId().equals(shoppinglist.getId())) {
                refreshList();
            }
        });


        // Any user other than the one read in onCreate closes this screen by navigating up.
        sharedViewModel.getUser().observe(this, input -> {
            if (!input.equals(currentUser)) {
                NavController navController = NavHostFragment.findNavController(this);
                navController.navigateUp();
            }
        });

        // Totals read prices from the offer cache, so once offers are fetched the total is
        // recomputed with forceUpdate.
        sharedViewModel.getFetchingOffersDone().observe(this, input -> {
            if (input) {
                updateController(true);
            }
        });


    }

    /**
     * Replaces itemList with the view model's current items for this list and forces the total to
     * be recomputed.
     */
    private void refreshList() {
        SgnLog.d(TAG, "refreshing list " + shoppinglist.getName());
        itemList.clear();
        itemList.addAll(sharedViewModel.getShoppinglistItems(shoppinglist.getId()));
        updateController(true);
    }

    /**
     * Handles only server-originated events; if this list was deleted the screen closes and no
     * other part of the event is applied.
     */
    @Subscribe
    public void onEvent(ShoppinglistEvent event) {
        if (event.isServer()) {
            SgnLog.d(TAG, event.toString());

            List<Shoppinglist> deletedLists = event.getDeletedLists(shoppinglist.getId());
            if (!deletedLists.isEmpty()) {
                NavController navController = NavHostFragment.findNavController(this);
                navController.navigateUp();
                return;
            }

            if (!event.getDeletedItems().isEmpty()) {
                // The emptiness check looks at all deleted items, while the loop uses only this
                // list's items and removes every local entry with a matching id.
                for (ShoppinglistItem deletedItem : event.getDeletedItems(shoppinglist.getId())) {
                    for (Iterator<ShoppinglistItem> iterator = itemList.iterator(); iterator.hasNext();) {
                        ShoppinglistItem listItem = iterator.next();
                        if (deletedItem.getId().equals(listItem.getId())) {
                            // Remove the current element from the iterator and the list.
                            iterator.remove();
                        }
                    }

                }
            }

            if (!event.getAddedItems().isEmpty()) {
                itemList.addAll(event.getAddedItems(shoppinglist.getId()));
            }

            if (!event.getEditedItems().isEmpty()) {
                List<ShoppinglistItem> editedItems = event.getEditedItems(shoppinglist.getId());
                long largestTimeStamp = ListUtils.getLargestTimeStamp(itemList);
                long compareTimeStamp = ListUtils.getLargestTimeStamp(editedItems);
                // Edits apply only when the newest edited timestamp is later than the newest local
                // one: a local max of 100 with an edited max of 120 applies them, while an edited
                // max of 90 skips them all.
                if (largestTimeStamp < compareTimeStamp) {
                    for (ShoppinglistItem editedItem : editedItems) {
                        ListIterator<ShoppinglistItem> iterator = itemList.listIterator();
                        while (iterator.hasNext()) {
                            ShoppinglistItem listItem = iterator.next();
                            if (listItem == null) {
                                continue;
                            }
                            if (editedItem.getId().equals(listItem.getId())) {
                                // When an edit keeps the same offer id, the offer already loaded
                                // on the local item is carried over, so the replacement row keeps
                                // its offer.
                                boolean updateOffer = editedItem.getOfferId() != null && editedItem.getOfferId().equals(listItem.getOfferId()) && listItem.getOffer() != null;
                                if (updateOffer) {
                                    editedItem.setOffer(listItem.getOffer());
                                }
                                // Identical items are left in place; only items that differ
                                // replace the local entry, at the same position.
                                if (!editedItem.same(listItem)) {
                                    iterator.set(editedItem);
                                }
                            }
                        }
                    }
                }
            }
            // Sort once after all changes have been applied.
            ListUtils.sortItems(itemList);
            // Reloads from the view model, which also pushes the new list and total to the
            // controller.
            refreshList();
        }

    }

    @Override
    public void onResume() {
        // Pairs with the unregister in onPause, so bus events reach this fragment only while it is
        // resumed.
        SgnBus.getInstance().register(this);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list_with_add_button_basic_layout, container, false);
        shoppinglistLayoutBinding = ListWithAddButtonBasicLayoutBinding.bind(root);

        // The add button gets a solid plus glyph drawn as text; without edit rights the button is
        // hidden.
        TextDrawable drawable = Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_plus, 24, getResources().getColor(R.color.color_16));
        shoppinglistLayoutBinding.addItem.setImageDrawable(drawable);
        shoppinglistLayoutBinding.addItem.setOnClickListener(this::openAddItemsView);
        if (!canEdit) {
            shoppinglistLayoutBinding.addItem.hide();
        }

        setupToolbarWithNavController(root, shoppinglist.getName());
        shoppinglistLayoutBinding.epoxyRV.setController(controller);
        // Loads the items and sets the first data on the controller that was just attached.
        refreshList();
        initTouch();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and dropping the binding lets the old view hierarchy be released
        // while the fragment itself stays alive.
        shoppinglistLayoutBinding.epoxyRV.setAdapter(null);
        shoppinglistLayoutBinding = null;
        super.onDestroyView();
    }

    /**
     * When forceUpdate is false, the cached total is reused unless it was never computed. Each
     * item's price comes from its own offer, or else from the offer cache by offer id, and items
     * without an offer add nothing. For example, a price of 2.5 with count 3 adds 7.5.
     */
    private void updateController(boolean forceUpdate) {
        DecimalFormat df = new DecimalFormat("#,##0.##");
        df.setRoundingMode(RoundingMode.HALF_UP);

        if (total == -1d || forceUpdate) {
            total = 0;
            for (ShoppinglistItem item : itemList) {
                Offer offer = null;
                if (item.getOffer() != null) {
                    offer = item.getOffer();
                } else {
                    offer = ModelCache.getOfferCache().get(item.getOfferId());
                }

                if (offer != null) {
                    double price = offer.getPricing().getPrice();
                    total = total + price * item.getCount();
                }
            }
        }
        // The format groups thousands and rounds half up to two decimals, so 1234.567 shows as
        // 1,234.57; a total of 0 shows as an empty string.
        controller.setData(itemList, total > 0 ? df.format(total) : "");
    }

    @Override
    public void setupToolbarWithNavController(View root, String title) {
        super.setupToolbarWithNavController(root, title);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        createOptionsMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                // Matches the id given to the settings item in createOptionsMenu and opens the
                // list editor for this list.
                case 1876:
                    NavController navController = NavHostFragment.findNavController(this);
                    navController.navigate(ShoppinglistFragmentDirections.actionShoppinglistFragmentToListEditorFragment(shoppinglist));
                    break;
            }
            // Returns true for every menu item, including ids that have no case.
            return true;
        });
    }

    @Override
    public void onPause() {
        SgnBus.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * Without edit rights, neither dragging nor swiping is attached.
     */
    private void initTouch() {
        if (!canEdit) {
            return;
        }
        EpoxyTouchHelper.initDragging(controller)
                .withRecyclerView(shoppinglistLayoutBinding.epoxyRV)
                .forVerticalList()
                .withTarget(ItemModel.class)
                .andCallbacks(new EpoxyTouchHelper.DragCallbacks<ItemModel>() {

                    // Shared between drag start and release, so the release can cancel a color
                    // animation that is still running.
                    ValueAnimator backgroundAnimator = null;
                    final int selectedBackgroundColor = getResources().getColor(R.color.shoppinglist_drag_mode_bg);

                    @Override
                    public void onModelMoved(int fromPosition, int toPosition, ItemModel modelBeingMoved, View itemView) {
                        // Finds the moved item's index by id and moves it by the same distance as
                        // the adapter move: a move from 2 to 4, with the item at index 2, removes
                        // it and reinserts it at index 4.
                        int pos = 0;
                        for (ShoppinglistItem item : itemList) {
                            if (item.getId().equals(modelBeingMoved.itemId)) {
                                pos = itemList.indexOf(item);
                                break;
                            }
                        }
                        itemList.add(pos + (toPosition - fromPosition), itemList.remove(pos));
                    }

                    @Override
                    public void onDragStarted(ItemModel model, View itemView, int adapterPosition) {
                        // Cancels a pending save and pauses the sync manager until the sync
                        // runnable sets it to FAST again.
                        syncHandler.removeCallbacks(sync);
                        NorveRa.getInstance().getSyncManager().setSyncInterval(SyncInterval.PAUSED);
                        int startBackgroundColor = getResources().getColor(R.color.windowBackground);
                        backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startBackgroundColor, selectedBackgroundColor);
                        backgroundAnimator.addUpdateListener((ValueAnimator animator) -> {
                            itemView.findViewById(R.id.itemLayout).setBackgroundColor((Integer) animator.getAnimatedValue());
                        });
                        backgroundAnimator.start();
                        // Fades the row to the drag color and scales it up by 5% while it is held.
                        itemView.animate().scaleX(1.05f).scaleY(1.05f);
                    }

                    @Override
                    public void onDragReleased(ItemModel model, View itemView) {
                        // Stops the start animation first, then animates from the row's current
                        // background color back to the window background and scales the row back
                        // to normal size.
                        if (backgroundAnimator != null) {
                            backgroundAnimator.cancel();
                        }
                        int selectedBackgroundColor = ((ColorDrawable) itemView.getBackground()).getColor();
                        int normalBackgroundColor = getResources().getColor(R.color.windowBackground);
                        backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), selectedBackgroundColor, normalBackgroundColor);
                        backgroundAnimator.addUpdateListener((ValueAnimator animator) -> {
                            itemView.findViewById(R.id.itemLayout).setBackgroundColor((Integer) animator.getAnimatedValue());
                        });
                        backgroundAnimator.start();
                        itemView.animate().scaleX(1f).scaleY(1f);
                    }

                    @Override
                    public void clearView(ItemModel model, View itemView) {
                        onDragReleased(model, itemView);
                        // Every finished drag schedules a save 2000 ms later; a new drag within
                        // that time cancels it.
                        syncHandler.postDelayed(sync, 2000);
                    }

                    @Override
                    public boolean isDragEnabledForModel(ItemModel model) {
                        // Ticked items cannot be dragged.
                        return !model.isTicked;
                    }

                });

        // Swipe-to-delete on item rows, labelled with the delete string; swipes are reported back
        // through swipedOut.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new SwipeEpoxyCallback(controller, ItemModel.class, getString(R.string.delete), getResources().getDimensionPixelSize(R.dimen.text_large), this));

        itemTouchHelper.attachToRecyclerView(shoppinglistLayoutBinding.epoxyRV);


    }

    private void createOptionsMenu(Menu menu) {
        // Adds the settings item to the toolbar menu
        MenuItem menuItem = menu.add(Menu.NONE, 1876, Menu.NONE, R.string.settings);
        menuItem.setIcon(Icon.getActionBarFontAwesomeIcon(R.string.fa_cog));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The add dialog receives the descriptions of items that have no offer attached.
     */
    private void openAddItemsView(View v) {
        List<String> namesOnlyList = new ArrayList<>(itemList.size());
        for (ShoppinglistItem item : itemList) {
            if (item != null && item.getOffer() == null) {
                namesOnlyList.add(item.getDescription());
            }
        }
        AddItemDialog addItemDialog = AddItemDialog.newInstance();
        addItemDialog.setCallback(this);
        addItemDialog.setShoppingListItems(namesOnlyList);
        addItemDialog.show(getChildFragmentManager(), AddItemDialog.TAG);
    }

    @Override
    public void addShoppinglistItem(String dialogShoppinglistTextValue, String dialogShoppinglistNoteValue, int count) {
        // An empty name adds nothing, and an empty note leaves the comment unset. The new item
        // goes only to the view model; it appears in itemList when the last-added-item observer
        // reloads the list.
        if (!dialogShoppinglistTextValue.isEmpty()) {
            ShoppinglistItem item = new ShoppinglistItem(shoppinglist, dialogShoppinglistTextValue);
            item.setCount(count);
            if (!dialogShoppinglistNoteValue.isEmpty()) {
                item.setComment(dialogShoppinglistNoteValue);
            }
            sharedViewModel.addItemToShoppinglist(item);
        }
    }

    @Override
    public void itemClick(ShoppinglistItem item) {

        // Tapping a ticked item unticks it instead of opening the editor.
        if (item.isTicked()) {
            checkboxClicked(item.getId());
        } else {
            EditItemDialog editItemDialog = EditItemDialog.newInstance(item, canEdit);
            editItemDialog.setCallback(this);
            editItemDialog.show(getChildFragmentManager(), EditItemDialog.TAG);
        }
    }

    @Override
    public void checkboxClicked(String id) {
        // Toggle the tick state of the clicked item
        for (ShoppinglistItem item : itemList) {
            if (item.getId().equals(id)) {
                item.setTick(!item.isTicked());
                sharedViewModel.updateShoppinglistItem(item);
                // Ticking does not change prices, so the cached total is kept.
                updateController(false);
                break;
            }
        }
    }

    @Override
    public void removeTickedItems() {
        // Drops ticked items locally, then asks the view model to delete the ticked items of this
        // list.
        for (Iterator<ShoppinglistItem> iterator = itemList.iterator(); iterator.hasNext();) {
            ShoppinglistItem item = iterator.next();
            if (item.isTicked()) {
                // Remove the current element from the iterator and the list.
                iterator.remove();
            }
        }
        sharedViewModel.deleteTickedItems(shoppinglist);
        updateController(true);

    }

    @Override
    public void deleteItem(String id) {
        for (ShoppinglistItem item : itemList) {
            if (item.getId().equals(id)) {
                // Removing inside the for-each loop is followed right away by break, so the loop's
                // iterator is not used again after the removal.
                itemList.remove(item);
                sharedViewModel.deleteShoppinglistItem(item);
                if (item.getOfferId() != null) {
                    // The item's offer is also deleted from the local database.
                    EtaDb.getInstance().deleteOffer(item.getOfferId());
                }
                updateController(true);
                break;
            }
        }
    }

    @Override
    public void updateItem(ShoppinglistItem item) {
        for (ShoppinglistItem itemFromList : itemList) {
            if (itemFromList.getId().equals(item.getId())) {
                // Copies the edited fields onto the existing instance, so its tick state and
                // position stay as they were; only the first item with a matching id is updated.
                itemFromList.setDescription(item.getDescription());
                itemFromList.setCount(item.getCount());
                itemFromList.setComment(item.getComment());
                itemFromList.setOfferId(item.getOfferId());
                itemFromList.setOffer(item.getOffer());
                updateController(true);
                break;
            }
        }
    }

    @Override
    public void swipedOut(String id) {
        // A swipe deletes exactly as an explicit delete does.
        deleteItem(id);
    }
}
