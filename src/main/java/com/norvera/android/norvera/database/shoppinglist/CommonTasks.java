package com.norvera.android.norvera.database.shoppinglist;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.database.EtaRoomDb;

/**
 * Shopping list suggestion writes, as Runnables for the app's executor.
 */
public class CommonTasks {

    private CommonTasks() {
    }

    private static ShoppinglistSuggestionDao dao() {
        return EtaRoomDb.getDatabase(App.getContext()).shoppinglistSuggestionDao();
    }

    /** Counts one more use of the word, adding it the first time. */
    public static Runnable InsertOrUpdateSuggestion(final String word) {
        return () -> EtaRoomDb.getDatabase(App.getContext()).runInTransaction(() -> {
            if (dao().incrementFrequency(word) == 0) {
                dao().insert(new ShoppinglistSuggestion(word, 1));
            }
        });
    }

    public static Runnable DeleteAllSuggestions() {
        return () -> dao().deleteAll();
    }
}
