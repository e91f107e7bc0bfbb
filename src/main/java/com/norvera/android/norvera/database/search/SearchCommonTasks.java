package com.norvera.android.norvera.database.search;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.database.EtaRoomDb;

/**
 * Search history writes, as Runnables for the app's executor.
 */
public class SearchCommonTasks {

    private SearchCommonTasks() {
    }

    private static SearchQueryDao dao() {
        return EtaRoomDb.getDatabase(App.getContext()).searchQueryDao();
    }

    /** Counts one more use of the query, adding it to the history the first time. */
    public static Runnable InsertOrUpdateSearch(final String query) {
        return () -> EtaRoomDb.getDatabase(App.getContext()).runInTransaction(() -> {
            if (dao().incrementCount(query) == 0) {
                dao().insert(new SearchQuery(query, 1));
            }
        });
    }

    public static Runnable DeleteSearch(final String query) {
        return () -> dao().delete(query);
    }

    public static Runnable DeleteAllSearches() {
        return () -> dao().deleteAll();
    }
}
