/*
 * Declares the Room SQL for stored search queries: reads list them by count, highest first, and
 * the update and delete match a query by equality that ignores case.
 */
package com.norvera.android.norvera.database.search;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Search history, most used first.
 */
@Dao
public interface SearchQueryDao {

    @Query("SELECT `query` FROM search_query_table ORDER BY count DESC")
    LiveData<List<String>> getAll();

    /**
     * The argument is a prefix, so "mi" becomes the pattern "mi%" and at most ten queries come
     * back; a % or _ inside it also acts as a wildcard.
     */
    @Query("SELECT `query` FROM search_query_table WHERE `query` LIKE :start || '%' ORDER BY count DESC LIMIT 10")
    List<String> getStartingWith(String start);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SearchQuery> queries);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(SearchQuery query);

    @Query("UPDATE search_query_table SET count = count + 1 WHERE `query` = :query COLLATE NOCASE")
    int incrementCount(String query);

    @Query("DELETE FROM search_query_table WHERE `query` = :query COLLATE NOCASE")
    void delete(String query);

    @Query("DELETE FROM search_query_table")
    void deleteAll();
}
