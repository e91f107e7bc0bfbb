/*
 * Room database holding two tables: shopping list suggestions keyed by word with a frequency, and
 * search queries keyed by query text with a count. createOpenHelper wraps a RoomOpenHelper at
 * schema version 4. On a fresh database it creates the tables, and on every open it checks the
 * stored identity hash and compares each table's real structure with the expected one. The
 * InvalidationTracker is told about both tables so that observers hear of writes to them. The DAO
 * getters build each DAO once per database object, and clearAllTables empties both tables in one
 * transaction.
 */
package com.norvera.android.norvera.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norvera.android.norvera.database.search.SearchQueryDao;
import com.norvera.android.norvera.database.search.SearchQueryDao_Impl;
import com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestionDao;
import com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class EtaRoomDb_Impl extends EtaRoomDb {
  /**
   * Volatile so that the unsynchronized fast path in the getter only ever sees a fully built DAO
   * once it has been published.
   */
  private volatile SearchQueryDao _searchQueryDao;

  private volatile ShoppinglistSuggestionDao _shoppinglistSuggestionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The first trailing string is the identity hash that Room
    // compares with the row stored in room_master_table to detect a schema that differs from this
    // code, so it must match the literal written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Using word as the primary key allows only one row per word, and the same holds for query
        // in the next table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shoppinglist_suggestion_table` (`word` TEXT NOT NULL, `frequency` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_table` (`query` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`query`))");
        // The master table keeps one row under the fixed id 42, and INSERT OR REPLACE overwrites
        // it instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bcc4b7b2d79e85d4b27108ddbf010926')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. Only the two entity tables are dropped, and registered
        // callbacks are then told that their data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `shoppinglist_suggestion_table`");
        _db.execSQL("DROP TABLE IF EXISTS `search_query_table`");
        // mCallbacks is null when no callbacks were added to the builder, so every notify loop
        // checks for it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up before user callbacks
        // run, so a callback that queries already goes through a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes its full-text-search sync triggers before migrations run. Both shadow-table
        // maps below are empty, so this schema defines no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, the expected TableInfo is built and the live one is read from SQLite, and
      // the two are compared. The first mismatch returns a failed result whose message shows both,
      // and on success neither table differed.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShoppinglistSuggestionTable = new HashMap<String, TableInfo.Column>(2);
        // The arguments are the column name, its declared type, not-null, its position in the
        // primary key (1 for the key column, 0 otherwise) and no default value.
        _columnsShoppinglistSuggestionTable.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppinglistSuggestionTable.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppinglistSuggestionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppinglistSuggestionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppinglistSuggestionTable = new TableInfo("shoppinglist_suggestion_table", _columnsShoppinglistSuggestionTable, _foreignKeysShoppinglistSuggestionTable, _indicesShoppinglistSuggestionTable);
        final TableInfo _existingShoppinglistSuggestionTable = TableInfo.read(_db, "shoppinglist_suggestion_table");
        if (! _infoShoppinglistSuggestionTable.equals(_existingShoppinglistSuggestionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "shoppinglist_suggestion_table(com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestion).\n"
                  + " Expected:\n" + _infoShoppinglistSuggestionTable + "\n"
                  + " Found:\n" + _existingShoppinglistSuggestionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchQueryTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchQueryTable.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchQueryTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchQueryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchQueryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchQueryTable = new TableInfo("search_query_table", _columnsSearchQueryTable, _foreignKeysSearchQueryTable, _indicesSearchQueryTable);
        final TableInfo _existingSearchQueryTable = TableInfo.read(_db, "search_query_table");
        if (! _infoSearchQueryTable.equals(_existingSearchQueryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_query_table(com.norvera.android.norvera.database.search.SearchQuery).\n"
                  + " Expected:\n" + _infoSearchQueryTable + "\n"
                  + " Found:\n" + _existingSearchQueryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bcc4b7b2d79e85d4b27108ddbf010926", "0ce3eab3decc155129b113f4c56eb3f2");
    // The database file name and the callback above go into the configuration. The open-helper
    // factory supplied with the Room configuration then builds the real SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text-search shadow tables and no views to
    // track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here can be observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shoppinglist_suggestion_table","search_query_table");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so the two tables are cleared together or the
      // transaction is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shoppinglist_suggestion_table`");
      _db.execSQL("DELETE FROM `search_query_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, so the WAL is checkpointed even when a delete threw, which
      // writes its pages back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShoppinglistSuggestionDao shoppinglistSuggestionDao() {
    // Double-checked locking: the common case returns without a lock, and the second null check
    // inside the lock stops two threads from each creating a DAO.
    if (_shoppinglistSuggestionDao != null) {
      return _shoppinglistSuggestionDao;
    } else {
      synchronized(this) {
        if(_shoppinglistSuggestionDao == null) {
          _shoppinglistSuggestionDao = new ShoppinglistSuggestionDao_Impl(this);
        }
        return _shoppinglistSuggestionDao;
      }
    }
  }

  @Override
  public SearchQueryDao searchQueryDao() {
    // Same double-checked pattern as shoppinglistSuggestionDao, using the other volatile field.
    if (_searchQueryDao != null) {
      return _searchQueryDao;
    } else {
      synchronized(this) {
        if(_searchQueryDao == null) {
          _searchQueryDao = new SearchQueryDao_Impl(this);
        }
        return _searchQueryDao;
      }
    }
  }
}
