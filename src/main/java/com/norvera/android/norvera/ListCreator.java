/*
 * Makes sure at least one shopping list exists by running an empty-lists check on the app
 * executor. The check runs right away from onStart for logged-out users, and again for each
 * ShoppinglistEvent flagged as a first sync. onStart registers on the bus and onStop unregisters,
 * so events arrive only between those two calls.
 */
package com.norvera.android.norvera;

import android.content.Context;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.bus.ShoppinglistEvent;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.shoppinglists.ListManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * Creates a default shopping list when no lists exist, on start for logged-out users
 * and after the first sync.
 */
public class ListCreator {

    private Context mContext;
    /**
     * Shared by both triggers and run on the executor rather than the calling thread.
     */
    private Runnable mListCreatorRunner = new Runnable() {
        @Override
        public void run() {
            createListsIfNotExists(mContext, NorveRa.getInstance().getListManager());
        }
    };

    public ListCreator(Context context) {
        mContext = context;
    }

    public void onStart() {
        SgnBus.getInstance().register(this);
        if (!NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn()) {
            App.getInstance().getExecutor().execute(mListCreatorRunner);
        }
    }

    public void onStop() {
        SgnBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(ShoppinglistEvent event) {
        if (event.isFirstSync()) {
            App.getInstance().getExecutor().execute(mListCreatorRunner);
        }
    }

    /**
     * Creates a list only when getLists is empty. The new list is named from a string resource,
     * and its id is stored as the last used list.
     */
    private static void createListsIfNotExists(Context context, ListManager listManager) {
        if (listManager.getLists().isEmpty()) {
            Shoppinglist list = Shoppinglist.fromName(context.getString(R.string.my_shopping_list));
            listManager.addList(list);
            App.getInstance().getSettings().setLastUsedShoppingListId(list.getId());
        }
    }

}
