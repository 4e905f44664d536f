/*
 * Carries out the EventDao calls on one Room database. Inserts, updates and deletes use an adapter
 * or a shared statement built once in the constructor, and each runs in its own transaction. The
 * two loaders return LiveData that query the events table when computed and map each cursor row to
 * an EventEntity. They rerun once an invalidation observer, registered on the first compute,
 * reports a change to events.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import ubiquitous.patpad.db.entity.EventEntity;

@SuppressWarnings("unchecked")
public class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventEntity;

  /**
   * Shared compiled delete, acquired and released around each deleteEvent call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so an event with id 0 is inserted without an explicit
        // id; OR REPLACE lets an event with an existing id overwrite that row.
        return "INSERT OR REPLACE INTO `events`(`id`,`name`,`description`,`latitude`,`longitude`,`categoryId`,`timestamp`,`isArchived`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Positions follow the column list: 1 id, 2 name, 3 description, 4 latitude, 5 longitude,
        // 6 categoryId, 7 timestamp, 8 isArchived.
        stmt.bindLong(1, value.getId());
        // Name and description may be null and are then bound as NULL instead of passing null to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Coordinates go in as doubles and the timestamp as a long, matching the getDouble and
        // getLong reads in the loaders.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getCategoryId());
        stmt.bindLong(7, value.getTimestamp());
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.getIsArchived() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The id fills both the SET id and the WHERE id, so the row is picked by id and keeps it;
        // a constraint failure aborts only this statement and throws.
        return "UPDATE OR ABORT `events` SET `id` = ?,`name` = ?,`description` = ?,`latitude` = ?,`longitude` = ?,`categoryId` = ?,`timestamp` = ?,`isArchived` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getCategoryId());
        stmt.bindLong(7, value.getTimestamp());
        final int _tmp;
        _tmp = value.getIsArchived() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Parameter 9 is the WHERE id; an id with no row makes the update a no-op.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<EventEntity> events) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back all
    // events written so far from this list.
    __db.beginTransaction();
    try {
      // insert binds and runs the statement once per list element.
      __insertionAdapterOfEventEntity.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(EventEntity event) {
    __db.beginTransaction();
    try {
      // A single event is bound and updated in its own transaction.
      __updateAdapterOfEventEntity.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEvent(int eventId) {
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // free for the next call even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, eventId);
      // 1 when an event with this id existed, otherwise 0; rows removed by foreign key actions are
      // not part of SQLite's count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EventEntity>> loadEvents(int categoryId) {
    final String _sql = "SELECT * FROM events WHERE categoryId = ?";
    // One argument slot, filled with categoryId just below and kept bound for every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return new ComputableLiveData<List<EventEntity>>() {
      private Observer _observer;

      @Override
      protected List<EventEntity> compute() {
        if (_observer == null) {
          // Only events is watched, so this list reruns on any change to events, including rows of
          // other categories.
          _observer = new Observer("events") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Added weakly; the _observer field keeps the registration alive while this computable
          // object is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looked up by name, so column order in SELECT * does not matter; an absent column
          // throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("isArchived");
          // An empty list, never null, when no event has this categoryId.
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEntity _item;
            // A fresh entity per row, filled field by field through its setters.
            _item = new EventEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final boolean _tmpIsArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            // Any non-zero stored value reads as archived.
            _tmpIsArchived = _tmp != 0;
            _item.setIsArchived(_tmpIsArchived);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw during mapping; the query stays
          // for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this computable object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<EventEntity> loadEvent(int eventId) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so the LiveData always follows this one event id.
    _statement.bindLong(_argIndex, eventId);
    return new ComputableLiveData<EventEntity>() {
      private Observer _observer;

      @Override
      protected EventEntity compute() {
        if (_observer == null) {
          _observer = new Observer("events") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered on the first compute only; later changes to events invalidate and rerun
          // this query.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("isArchived");
          final EventEntity _result;
          // Only the first row is used; an unknown id gives null.
          if(_cursor.moveToFirst()) {
            _result = new EventEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _result.setCategoryId(_tmpCategoryId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final boolean _tmpIsArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp != 0;
            _result.setIsArchived(_tmpIsArchived);
          } else {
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
}
