package com.norvera.android.norvera.database.shoppinglist;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A word added to a shopping list, and how often it was added.
 */
@Entity(tableName = "shoppinglist_suggestion_table")
public class ShoppinglistSuggestion {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "word")
    public String word;

    @ColumnInfo(name = "frequency")
    public int frequency;

    public ShoppinglistSuggestion(@NonNull String word, int frequency) {
        this.word = word;
        this.frequency = frequency;
    }
}
