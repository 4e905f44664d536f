/*
 * Stores and reads rows of the SQLite `status` table through Room, mapping each row to a
 * StatusEntity. The constructor builds reusable insert, delete and update adapters plus six
 * single-column UPDATE statements, all bound to the one RoomDatabase held in `__db`. Every write
 * runs inside a transaction on `__db` that is marked successful only after the statement has
 * executed and is always ended in a finally block. Reads bind `lastEventId` or `id` into a pooled
 * RoomSQLiteQuery and copy each cursor row into a new StatusEntity column by column. The LiveData
 * variants also register an invalidation observer on `status`, so any later write to that table
 * makes them run the query again.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ubiquitous.patpad.db.entity.StatusEntity;

/**
 * The adapter fields below use raw types, so calls through them are unchecked, and this annotation
 * silences those warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class StatusDao_Impl implements StatusDao {
  // The one database behind every adapter, shared statement, transaction and query in this class.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already exists replaces that row
  // instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfStatusEntity;

  // Matches rows by `id` alone; the entity's other fields play no part in a delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStatusEntity;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement and throws instead of
  // skipping the row.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStatusEntity;

  // Each SharedSQLiteStatement compiles its UPDATE once and lends it out through acquire(); every
  // setter below returns it with release() in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetEventId;

  private final SharedSQLiteStatement __preparedStmtOfSetScoreId;

  private final SharedSQLiteStatement __preparedStmtOfSetEventActive;

  private final SharedSQLiteStatement __preparedStmtOfSetMac;

  private final SharedSQLiteStatement __preparedStmtOfSetLastScoreResult;

  private final SharedSQLiteStatement __preparedStmtOfSetLastScoreCount;

  // Only builds the adapter and statement objects; no SQL runs while the constructor executes.
  public StatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatusEntity = new EntityInsertionAdapter<StatusEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores NULL instead of an id of 0, which for an integer primary key lets
        // SQLite choose a new id for an entity that has not been saved.
        return "INSERT OR REPLACE INTO `status`(`id`,`isEventActive`,`lastScoreId`,`lastScoreResult`,`lastScoreCount`,`lastEventId`,`lastCategoryId`,`lastMac`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatusEntity value) {
        // Bind positions must follow the column list in createQuery: 1 is id, 2 isEventActive, and
        // so on up to 8 for lastMac.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; the loaders read any nonzero value back as
        // true.
        _tmp = value.getIsEventActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getLastScoreId());
        stmt.bindLong(4, value.getLastScoreResult());
        stmt.bindLong(5, value.getLastScoreCount());
        stmt.bindLong(6, value.getLastEventId());
        stmt.bindLong(7, value.getLastCategoryId());
        // Android's bindString rejects null, so a null lastMac is bound as SQL NULL instead.
        if (value.getLastMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMac());
        }
      }
    };
    this.__deletionAdapterOfStatusEntity = new EntityDeletionOrUpdateAdapter<StatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `status` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatusEntity value) {
        // Only the id is bound; deleting an entity whose id has no row changes nothing and raises
        // no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStatusEntity = new EntityDeletionOrUpdateAdapter<StatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `status` SET `id` = ?,`isEventActive` = ?,`lastScoreId` = ?,`lastScoreResult` = ?,`lastScoreCount` = ?,`lastEventId` = ?,`lastCategoryId` = ?,`lastMac` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatusEntity value) {
        // Positions 1 to 8 carry the new column values and position 9 the WHERE key; both come
        // from getId(), so this path can never move a row to a different id.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getIsEventActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getLastScoreId());
        stmt.bindLong(4, value.getLastScoreResult());
        stmt.bindLong(5, value.getLastScoreCount());
        stmt.bindLong(6, value.getLastEventId());
        stmt.bindLong(7, value.getLastCategoryId());
        if (value.getLastMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMac());
        }
        // Binds the WHERE key. If no row has this id, the update touches nothing and does not
        // insert.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfSetEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value is the first placeholder and the id the second, so each setter binds its
        // two parameters in the opposite order from its signature.
        final String _query = "UPDATE status SET lastEventId= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetScoreId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE status SET lastScoreId= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetEventActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE status SET isEventActive= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE status SET lastMac= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastScoreResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE status SET lastScoreResult= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastScoreCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE status SET lastScoreCount= ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<StatusEntity> status) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatusEntity.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStatus(StatusEntity status) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStatusEntity.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(StatusEntity status) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStatusEntity.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setEventId(int id, int lastEventId) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it returns to the pool even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEventId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the new lastEventId and placeholder 2 is the id, matching the order in
      // the SQL.
      _stmt.bindLong(_argIndex, lastEventId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // Runs the UPDATE and gives the changed-row count. The commit happens later, in
      // endTransaction.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEventId.release(_stmt);
    }
  }

  @Override
  public int setScoreId(int id, int lastScoreId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetScoreId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, lastScoreId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetScoreId.release(_stmt);
    }
  }

  @Override
  public int setEventActive(int id, boolean isEventActive) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEventActive.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Uses the same 1/0 encoding as the insert adapter, so the loaders' nonzero test reads the
      // value back correctly.
      _tmp = isEventActive ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEventActive.release(_stmt);
    }
  }

  @Override
  public int setMac(int id, String lastMac) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMac.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Passing null clears lastMac to SQL NULL rather than throwing.
      if (lastMac == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastMac);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMac.release(_stmt);
    }
  }

  @Override
  public int setLastScoreResult(int id, int lastScoreResult) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastScoreResult.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, lastScoreResult);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastScoreResult.release(_stmt);
    }
  }

  @Override
  public int setLastScoreCount(int id, int lastScoreCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastScoreCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, lastScoreCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLastScoreCount.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StatusEntity>> loadStatuses(int lastEventId) {
    final String _sql = "SELECT * FROM status where lastEventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastEventId);
    return new ComputableLiveData<List<StatusEntity>>() {
      // Created lazily on the first compute, so each LiveData registers only one observer with the
      // invalidation tracker.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StatusEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("status") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to `status` triggers a recompute, including writes to rows with other
              // lastEventId values.
              invalidate();
            }
          };
          // Registered weakly, so the tracker's reference alone does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed after each run. The bound query is kept for later recomputes
        // and released in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // schema mismatch fails here instead of returning wrong fields.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsEventActive = _cursor.getColumnIndexOrThrow("isEventActive");
          final int _cursorIndexOfLastScoreId = _cursor.getColumnIndexOrThrow("lastScoreId");
          final int _cursorIndexOfLastScoreResult = _cursor.getColumnIndexOrThrow("lastScoreResult");
          final int _cursorIndexOfLastScoreCount = _cursor.getColumnIndexOrThrow("lastScoreCount");
          final int _cursorIndexOfLastEventId = _cursor.getColumnIndexOrThrow("lastEventId");
          final int _cursorIndexOfLastCategoryId = _cursor.getColumnIndexOrThrow("lastCategoryId");
          final int _cursorIndexOfLastMac = _cursor.getColumnIndexOrThrow("lastMac");
          // The list is sized from the row count. No matching rows yields an empty list, never
          // null.
          final List<StatusEntity> _result = new ArrayList<StatusEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatusEntity _item;
            _item = new StatusEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsEventActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEventActive);
            // Any nonzero stored value, such as 1 or 2, becomes true, and only 0 becomes false.
            _tmpIsEventActive = _tmp != 0;
            _item.setIsEventActive(_tmpIsEventActive);
            final int _tmpLastScoreId;
            _tmpLastScoreId = _cursor.getInt(_cursorIndexOfLastScoreId);
            _item.setLastScoreId(_tmpLastScoreId);
            final int _tmpLastScoreResult;
            _tmpLastScoreResult = _cursor.getInt(_cursorIndexOfLastScoreResult);
            _item.setLastScoreResult(_tmpLastScoreResult);
            final int _tmpLastScoreCount;
            _tmpLastScoreCount = _cursor.getInt(_cursorIndexOfLastScoreCount);
            _item.setLastScoreCount(_tmpLastScoreCount);
            final int _tmpLastEventId;
            _tmpLastEventId = _cursor.getInt(_cursorIndexOfLastEventId);
            _item.setLastEventId(_tmpLastEventId);
            final int _tmpLastCategoryId;
            _tmpLastCategoryId = _cursor.getInt(_cursorIndexOfLastCategoryId);
            _item.setLastCategoryId(_tmpLastCategoryId);
            final String _tmpLastMac;
            // getString returns null when the stored lastMac is SQL NULL, so a value cleared by
            // setMac(id, null) reads back as null.
            _tmpLastMac = _cursor.getString(_cursorIndexOfLastMac);
            _item.setLastMac(_tmpLastMac);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<StatusEntity> loadStatusesSync(int lastEventId) {
    final String _sql = "SELECT * FROM status where lastEventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastEventId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsEventActive = _cursor.getColumnIndexOrThrow("isEventActive");
      final int _cursorIndexOfLastScoreId = _cursor.getColumnIndexOrThrow("lastScoreId");
      final int _cursorIndexOfLastScoreResult = _cursor.getColumnIndexOrThrow("lastScoreResult");
      final int _cursorIndexOfLastScoreCount = _cursor.getColumnIndexOrThrow("lastScoreCount");
      final int _cursorIndexOfLastEventId = _cursor.getColumnIndexOrThrow("lastEventId");
      final int _cursorIndexOfLastCategoryId = _cursor.getColumnIndexOrThrow("lastCategoryId");
      final int _cursorIndexOfLastMac = _cursor.getColumnIndexOrThrow("lastMac");
      final List<StatusEntity> _result = new ArrayList<StatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusEntity _item;
        _item = new StatusEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsEventActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEventActive);
        _tmpIsEventActive = _tmp != 0;
        _item.setIsEventActive(_tmpIsEventActive);
        final int _tmpLastScoreId;
        _tmpLastScoreId = _cursor.getInt(_cursorIndexOfLastScoreId);
        _item.setLastScoreId(_tmpLastScoreId);
        final int _tmpLastScoreResult;
        _tmpLastScoreResult = _cursor.getInt(_cursorIndexOfLastScoreResult);
        _item.setLastScoreResult(_tmpLastScoreResult);
        final int _tmpLastScoreCount;
        _tmpLastScoreCount = _cursor.getInt(_cursorIndexOfLastScoreCount);
        _item.setLastScoreCount(_tmpLastScoreCount);
        final int _tmpLastEventId;
        _tmpLastEventId = _cursor.getInt(_cursorIndexOfLastEventId);
        _item.setLastEventId(_tmpLastEventId);
        final int _tmpLastCategoryId;
        _tmpLastCategoryId = _cursor.getInt(_cursorIndexOfLastCategoryId);
        _item.setLastCategoryId(_tmpLastCategoryId);
        final String _tmpLastMac;
        _tmpLastMac = _cursor.getString(_cursorIndexOfLastMac);
        _item.setLastMac(_tmpLastMac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData form, the query is released right after the cursor closes, because it
      // is not reused.
      _statement.release();
    }
  }

  @Override
  public LiveData<StatusEntity> loadStatus(int id) {
    final String _sql = "SELECT * FROM status where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<StatusEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StatusEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("status") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsEventActive = _cursor.getColumnIndexOrThrow("isEventActive");
          final int _cursorIndexOfLastScoreId = _cursor.getColumnIndexOrThrow("lastScoreId");
          final int _cursorIndexOfLastScoreResult = _cursor.getColumnIndexOrThrow("lastScoreResult");
          final int _cursorIndexOfLastScoreCount = _cursor.getColumnIndexOrThrow("lastScoreCount");
          final int _cursorIndexOfLastEventId = _cursor.getColumnIndexOrThrow("lastEventId");
          final int _cursorIndexOfLastCategoryId = _cursor.getColumnIndexOrThrow("lastCategoryId");
          final int _cursorIndexOfLastMac = _cursor.getColumnIndexOrThrow("lastMac");
          final StatusEntity _result;
          // Only the first row is read; if several rows shared an id, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new StatusEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsEventActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEventActive);
            _tmpIsEventActive = _tmp != 0;
            _result.setIsEventActive(_tmpIsEventActive);
            final int _tmpLastScoreId;
            _tmpLastScoreId = _cursor.getInt(_cursorIndexOfLastScoreId);
            _result.setLastScoreId(_tmpLastScoreId);
            final int _tmpLastScoreResult;
            _tmpLastScoreResult = _cursor.getInt(_cursorIndexOfLastScoreResult);
            _result.setLastScoreResult(_tmpLastScoreResult);
            final int _tmpLastScoreCount;
            _tmpLastScoreCount = _cursor.getInt(_cursorIndexOfLastScoreCount);
            _result.setLastScoreCount(_tmpLastScoreCount);
            final int _tmpLastEventId;
            _tmpLastEventId = _cursor.getInt(_cursorIndexOfLastEventId);
            _result.setLastEventId(_tmpLastEventId);
            final int _tmpLastCategoryId;
            _tmpLastCategoryId = _cursor.getInt(_cursorIndexOfLastCategoryId);
            _result.setLastCategoryId(_tmpLastCategoryId);
            final String _tmpLastMac;
            _tmpLastMac = _cursor.getString(_cursorIndexOfLastMac);
            _result.setLastMac(_tmpLastMac);
          } else {
            // A missing or deleted row emits null, so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public StatusEntity loadStatusSync(int id) {
    final String _sql = "SELECT * FROM status where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsEventActive = _cursor.getColumnIndexOrThrow("isEventActive");
      final int _cursorIndexOfLastScoreId = _cursor.getColumnIndexOrThrow("lastScoreId");
      final int _cursorIndexOfLastScoreResult = _cursor.getColumnIndexOrThrow("lastScoreResult");
      final int _cursorIndexOfLastScoreCount = _cursor.getColumnIndexOrThrow("lastScoreCount");
      final int _cursorIndexOfLastEventId = _cursor.getColumnIndexOrThrow("lastEventId");
      final int _cursorIndexOfLastCategoryId = _cursor.getColumnIndexOrThrow("lastCategoryId");
      final int _cursorIndexOfLastMac = _cursor.getColumnIndexOrThrow("lastMac");
      final StatusEntity _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new StatusEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsEventActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEventActive);
        _tmpIsEventActive = _tmp != 0;
        _result.setIsEventActive(_tmpIsEventActive);
        final int _tmpLastScoreId;
        _tmpLastScoreId = _cursor.getInt(_cursorIndexOfLastScoreId);
        _result.setLastScoreId(_tmpLastScoreId);
        final int _tmpLastScoreResult;
        _tmpLastScoreResult = _cursor.getInt(_cursorIndexOfLastScoreResult);
        _result.setLastScoreResult(_tmpLastScoreResult);
        final int _tmpLastScoreCount;
        _tmpLastScoreCount = _cursor.getInt(_cursorIndexOfLastScoreCount);
        _result.setLastScoreCount(_tmpLastScoreCount);
        final int _tmpLastEventId;
        _tmpLastEventId = _cursor.getInt(_cursorIndexOfLastEventId);
        _result.setLastEventId(_tmpLastEventId);
        final int _tmpLastCategoryId;
        _tmpLastCategoryId = _cursor.getInt(_cursorIndexOfLastCategoryId);
        _result.setLastCategoryId(_tmpLastCategoryId);
        final String _tmpLastMac;
        _tmpLastMac = _cursor.getString(_cursorIndexOfLastMac);
        _result.setLastMac(_tmpLastMac);
      } else {
        // No row with this id, so the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes, even when mapping throws.
      _statement.release();
    }
  }
}
