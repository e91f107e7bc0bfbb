/*
 * Declares the SQL for shopping list suggestion words: reads return at most ten words by falling
 * frequency and skip the words passed in, while the update and the insert raise a word's count or
 * store it the first time.
 */
package com.norvera.android.norvera.database.shoppinglist;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Words added to shopping lists, most frequent first, leaving out those already on the list.
 */
@Dao
public interface ShoppinglistSuggestionDao {

    /**
     * An empty array becomes NOT IN (), which SQLite treats as true for every row.
     */
    @Query("SELECT word FROM shoppinglist_suggestion_table WHERE word NOT IN (:notIn) ORDER BY frequency DESC LIMIT 10")
    List<String> getMostFrequent(String[] notIn);

    @Query("SELECT word FROM shoppinglist_suggestion_table WHERE word LIKE :start || '%' AND word NOT IN (:notIn) ORDER BY frequency DESC LIMIT 10")
    List<String> getStartingWith(String[] notIn, String start);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ShoppinglistSuggestion suggestion);

    @Query("UPDATE shoppinglist_suggestion_table SET frequency = frequency + 1 WHERE word = :word")
    int incrementFrequency(String word);

    @Query("DELETE FROM shoppinglist_suggestion_table")
    void deleteAll();
}
