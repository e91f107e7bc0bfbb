/*
 * Room entity for one row of the search history, keyed by the query text.
 */
package com.norvera.android.norvera.database.search;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A search the user ran, and how many times.
 */
@Entity(tableName = "search_query_table")
public class SearchQuery {

    /**
     * As the primary key, each distinct query text has exactly one row, whose count is updated.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "query")
    public String query;

    @ColumnInfo(name = "count")
    public int count;

    public SearchQuery(@NonNull String query, int count) {
        this.query = query;
        this.count = count;
    }
}
