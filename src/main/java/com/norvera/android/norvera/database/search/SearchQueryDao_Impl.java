/*
 * Implements the search query DAO over a RoomDatabase, with one SQL statement per method. The
 * constructor prepares two insert adapters, which differ only in REPLACE or IGNORE on conflict,
 * and three shared statements for the update and the deletes. Each write binds its arguments and
 * runs inside a transaction that is marked successful only after the statement returns, then
 * releases its statement. Reads bind a pooled RoomSQLiteQuery and turn the one-column cursor into
 * a list of strings through readStrings.
 */
package com.norvera.android.norvera.database.search;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room 2.2.5-shaped implementation of {@link SearchQueryDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchQueryDao_Impl implements SearchQueryDao {
  private final RoomDatabase __db;

  // Used by the list insert: a conflicting row is removed and replaced, so its count takes the new
  // value.
  private final EntityInsertionAdapter<SearchQuery> __insertionAdapterOfSearchQuery;

  // Used by the single insert: a conflicting row is kept as it is and the new one is dropped.
  private final EntityInsertionAdapter<SearchQuery> __insertionAdapterOfSearchQuery_1;

  // Compiled once and reused across calls; acquire hands it out, and release in a finally block
  // makes it free for the next call.
  private final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchQueryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchQuery = new EntityInsertionAdapter<SearchQuery>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_query_table` (`query`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchQuery value) {
        bindSearchQuery(stmt, value);
      }
    };
    this.__insertionAdapterOfSearchQuery_1 = new EntityInsertionAdapter<SearchQuery>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `search_query_table` (`query`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchQuery value) {
        bindSearchQuery(stmt, value);
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE search_query_table SET count = count + 1 WHERE `query` = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_query_table WHERE `query` = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_query_table";
      }
    };
  }

  private static void bindSearchQuery(SupportSQLiteStatement stmt, SearchQuery value) {
    if (value.query == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.query);
    }
    stmt.bindLong(2, value.count);
  }

  private static void bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final List<SearchQuery> queries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if one row throws, the transaction is
      // never marked successful and none of the rows are kept.
      __insertionAdapterOfSearchQuery.insert(queries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchQuery_1.insert(query);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int incrementCount(final String query) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.acquire();
    // Binding happens before the transaction starts; a null query binds NULL, and NULL never
    // compares equal in SQL, so no row changes and 0 is returned.
    bindStringOrNull(_stmt, 1, query);
    __db.beginTransaction();
    try {
      // Counts the rows whose query equals the argument ignoring case, so "Milk" also bumps
      // "milk"; it is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when execution threw, so the shared statement is
      // not left checked out.
      __preparedStmtOfIncrementCount.release(_stmt);
    }
  }

  @Override
  public void delete(final String query) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    bindStringOrNull(_stmt, 1, query);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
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
  public LiveData<List<String>> getAll() {
    final String _sql = "SELECT `query` FROM search_query_table ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable whenever the invalidation tracker reports a change to
    // search_query_table, so observers see each write; false runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_query_table"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        return readStrings(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getStartingWith(final String start) {
    final String _sql = "SELECT `query` FROM search_query_table WHERE `query` LIKE ? || '%' ORDER BY count DESC LIMIT 10";
    // One slot holds the prefix; a null prefix makes the LIKE pattern NULL and the result empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (start == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, start);
    }
    __db.assertNotSuspendingTransaction();
    try {
      return readStrings(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  private static List<String> readStrings(Cursor _cursor) {
    try {
      // The cursor's row count sizes the list up front, and column 0 is the only selected column;
      // the cursor is closed even if reading throws.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
