/*
 * Implements the suggestion DAO over a RoomDatabase. Writes use a prepared IGNORE insert and two
 * shared statements, each run in its own transaction and released afterwards. The two reads build
 * their SQL at call time, because the NOT IN list needs one placeholder per excluded word.
 * bindArray fills those slots in order, and runQuery reads the single word column, then closes the
 * cursor and releases the query.
 */
package com.norvera.android.norvera.database.shoppinglist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room 2.2.5-shaped implementation of {@link ShoppinglistSuggestionDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppinglistSuggestionDao_Impl implements ShoppinglistSuggestionDao {
  private final RoomDatabase __db;

  // Word is the primary key, so inserting a word that already has a row leaves that row alone and
  // never resets its frequency.
  private final EntityInsertionAdapter<ShoppinglistSuggestion> __insertionAdapterOfShoppinglistSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfIncrementFrequency;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShoppinglistSuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppinglistSuggestion = new EntityInsertionAdapter<ShoppinglistSuggestion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `shoppinglist_suggestion_table` (`word`,`frequency`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppinglistSuggestion value) {
        if (value.word == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.word);
        }
        stmt.bindLong(2, value.frequency);
      }
    };
    this.__preparedStmtOfIncrementFrequency = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE shoppinglist_suggestion_table SET frequency = frequency + 1 WHERE word = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM shoppinglist_suggestion_table";
      }
    };
  }

  @Override
  public void insert(final ShoppinglistSuggestion suggestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppinglistSuggestion.insert(suggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int incrementFrequency(final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementFrequency.acquire();
    if (word == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, word);
    }
    __db.beginTransaction();
    try {
      // Returns 1 when the word has a row and 0 when it has none; the match is case-sensitive, so
      // "Milk" does not bump "milk".
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementFrequency.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<String> getMostFrequent(final String[] notIn) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT word FROM shoppinglist_suggestion_table WHERE word NOT IN (");
    // notIn must not be null, since its length is read directly; that length fixes the placeholder
    // count, so three words give "?,?,?".
    final int _inputSize = notIn.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY frequency DESC LIMIT 10");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    bindArray(_statement, 1, notIn);
    return runQuery(_statement);
  }

  @Override
  public List<String> getStartingWith(final String[] notIn, final String start) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT word FROM shoppinglist_suggestion_table WHERE word LIKE ? || '%' AND word NOT IN (");
    final int _inputSize = notIn.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY frequency DESC LIMIT 10");
    // The prefix takes slot 1, so the query needs one slot more than the excluded words; with
    // three words, slots 2 to 4 hold them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
    // A null prefix makes the LIKE test NULL for every row, so the result is empty.
    if (start == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, start);
    }
    bindArray(_statement, 2, notIn);
    return runQuery(_statement);
  }

  // Binds the values to consecutive slots from _argIndex; a null element binds NULL, and under SQL
  // rules a NULL in a NOT IN list means no row can pass the test.
  private static void bindArray(RoomSQLiteQuery _statement, int _argIndex, String[] values) {
    for (String _item : values) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  // Copies column 0 of each row in cursor order, then closes the cursor and returns the query to
  // the pool in finally, so neither is left open if reading throws.
  private List<String> runQuery(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
