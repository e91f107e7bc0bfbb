/*
 * Holds one Room database per process with two tables. It is built on the first request and
 * reached through its two DAO getters.
 */
package com.norvera.android.norvera.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norvera.android.norvera.database.search.SearchQuery;
import com.norvera.android.norvera.database.search.SearchQueryDao;
import com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestion;
import com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestionDao;

/**
 * Room database of the words typed into the shopping list and the search history.
 */
@Database(entities = {ShoppinglistSuggestion.class, SearchQuery.class}, version = 4)
public abstract class EtaRoomDb extends RoomDatabase {

    private static final String NAME = "eta_room_database";
    // volatile makes a fully built instance visible to threads that read it outside the lock.
    private static volatile EtaRoomDb INSTANCE;

    public abstract ShoppinglistSuggestionDao shoppinglistSuggestionDao();

    public abstract SearchQueryDao searchQueryDao();

    public static EtaRoomDb getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (EtaRoomDb.class) {
                // Checked again under the lock, so two threads that both saw null build the
                // database only once.
                if (INSTANCE == null) {
                    // The application context is used, so the database does not hold on to a
                    // caller's Activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), EtaRoomDb.class, NAME).build();
                }
            }
        }
        return INSTANCE;
    }
}
