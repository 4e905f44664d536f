/*
 * Maps ScoreEntity objects to and from the scores table through a RoomDatabase. Writes go through
 * three adapters built once in the constructor. Each adapter pairs a fixed SQL statement with a
 * bind method that copies entity getters into numbered placeholders, and each write method wraps
 * its adapter call in its own transaction. Reads come in two pairs, by event id and by score id.
 * The Sync methods query at once on the calling thread and release the statement straight after,
 * while the LiveData methods rerun the query whenever the scores table is invalidated and keep
 * their statement until the holder is finalized.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ubiquitous.patpad.db.entity.ScoreEntity;

/**
 * The adapter fields are raw types, so passing ScoreEntity values and lists into them produces
 * unchecked calls that this annotation silences.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class ScoreDao_Impl implements ScoreDao {
  // Supplies the transactions, queries and invalidation tracker used by every method here, so it
  // must be the same database the rest of the app writes through for the LiveData reads to
  // refresh.
  private final RoomDatabase __db;

  // Used by insertAll for every element of the list it receives.
  private final EntityInsertionAdapter __insertionAdapterOfScoreEntity;

  // Matches rows by id only, so the other fields of the entity passed in are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScoreEntity;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScoreEntity;

  public ScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScoreEntity = new EntityInsertionAdapter<ScoreEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order must match the bind indexes below, with placeholder 1 for id and 10 for
        // windDirection. nullif(?, 0) turns an id of 0 into NULL, so the row is not written with
        // key 0. OR REPLACE makes a row whose id already exists get overwritten instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `scores`(`id`,`scoreCount`,`result`,`eventId`,`participantId`,`timestamp`,`macAddress`,`uncertainty`,`windSpeed`,`windDirection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoreEntity value) {
        // Indexes are 1-based and follow the column list of createQuery. The id is bound as-is and
        // the SQL nullif deals with 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScoreCount());
        stmt.bindLong(3, value.getResult());
        stmt.bindLong(4, value.getEventId());
        stmt.bindLong(5, value.getParticipantId());
        stmt.bindLong(6, value.getTimestamp());
        // bindString is not given a null value; a missing MAC address becomes SQL NULL through
        // bindNull. The other fields are bound without a null check.
        if (value.getMacAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacAddress());
        }
        stmt.bindLong(8, value.getUncertainty());
        stmt.bindLong(9, value.getWindSpeed());
        stmt.bindLong(10, value.getWindDirection());
      }
    };
    this.__deletionAdapterOfScoreEntity = new EntityDeletionOrUpdateAdapter<ScoreEntity>(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `scores` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoreEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScoreEntity = new EntityDeletionOrUpdateAdapter<ScoreEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 set every column, including id itself, and placeholder 11 selects
        // the row. OR ABORT makes a constraint failure throw, which skips setTransactionSuccessful
        // in updateScore and rolls the change back.
        return "UPDATE OR ABORT `scores` SET `id` = ?,`scoreCount` = ?,`result` = ?,`eventId` = ?,`participantId` = ?,`timestamp` = ?,`macAddress` = ?,`uncertainty` = ?,`windSpeed` = ?,`windDirection` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoreEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScoreCount());
        stmt.bindLong(3, value.getResult());
        stmt.bindLong(4, value.getEventId());
        stmt.bindLong(5, value.getParticipantId());
        stmt.bindLong(6, value.getTimestamp());
        if (value.getMacAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacAddress());
        }
        stmt.bindLong(8, value.getUncertainty());
        stmt.bindLong(9, value.getWindSpeed());
        stmt.bindLong(10, value.getWindDirection());
        // Binds the same id as placeholder 1, so the row is found by the entity's own id and its
        // key stays unchanged. An entity whose id matches no row updates nothing.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // All rows go in under one transaction, so if any single insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back the whole list. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(List<ScoreEntity> scores) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoreEntity.insert(scores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The count returned by handle is dropped, so callers cannot tell whether a row with that id
  // existed.
  @Override
  public void deleteScore(ScoreEntity score) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfScoreEntity.handle(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs in its own transaction; an exception from the update leaves it unmarked, so
  // endTransaction discards the change.
  @Override
  public void updateScore(ScoreEntity score) {
    __db.beginTransaction();
    try {
      __updateAdapterOfScoreEntity.handle(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired and bound once here and then reused by every recomputation, which is
  // why it is released in finalize rather than after each query.
  @Override
  public LiveData<List<ScoreEntity>> loadScores(final int eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scores where eventId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // getLiveData returns the observable at once; compute runs off the main thread only after an
    // observer becomes active.
    return new ComputableLiveData<List<ScoreEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ScoreEntity> compute() {
        // The observer is registered on the first compute only. Any change to the scores table,
        // not just to rows with this eventId, calls invalidate and triggers a full requery. The
        // weak registration lets the tracker drop the observer once this holder is no longer
        // referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("scores") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // getColumnIndexOrThrow below throws if the result lacks any expected column, and the
        // cursor is still closed in finally.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfScoreCount = _cursor.getColumnIndexOrThrow("scoreCount");
          final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
          final int _cursorIndexOfParticipantId = _cursor.getColumnIndexOrThrow("participantId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
          final int _cursorIndexOfUncertainty = _cursor.getColumnIndexOrThrow("uncertainty");
          final int _cursorIndexOfWindSpeed = _cursor.getColumnIndexOrThrow("windSpeed");
          final int _cursorIndexOfWindDirection = _cursor.getColumnIndexOrThrow("windDirection");
          // Sized to the row count so the list never regrows. An eventId with no rows yields an
          // empty list, never null.
          final List<ScoreEntity> _result = new ArrayList<ScoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScoreEntity _item;
            _item = new ScoreEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpScoreCount;
            _tmpScoreCount = _cursor.getInt(_cursorIndexOfScoreCount);
            _item.setScoreCount(_tmpScoreCount);
            final int _tmpResult;
            _tmpResult = _cursor.getInt(_cursorIndexOfResult);
            _item.setResult(_tmpResult);
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpParticipantId;
            _tmpParticipantId = _cursor.getInt(_cursorIndexOfParticipantId);
            _item.setParticipantId(_tmpParticipantId);
            final long _tmpTimestamp;
            // timestamp is the only column read as a long; macAddress is read as a string and
            // every other column as an int.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpMacAddress;
            // getString returns null for a NULL column, which matches the bindNull case on insert
            // and update.
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            _item.setMacAddress(_tmpMacAddress);
            final int _tmpUncertainty;
            _tmpUncertainty = _cursor.getInt(_cursorIndexOfUncertainty);
            _item.setUncertainty(_tmpUncertainty);
            final int _tmpWindSpeed;
            _tmpWindSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
            _item.setWindSpeed(_tmpWindSpeed);
            final int _tmpWindDirection;
            _tmpWindDirection = _cursor.getInt(_cursorIndexOfWindDirection);
            _item.setWindDirection(_tmpWindDirection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next recomputation.
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool only when this holder is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Blocks the caller until the query finishes and returns a list that does not change afterwards;
  // no match gives an empty list.
  @Override
  public List<ScoreEntity> loadScoresSync(int eventId) {
    final String _sql = "SELECT * FROM scores where eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScoreCount = _cursor.getColumnIndexOrThrow("scoreCount");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfParticipantId = _cursor.getColumnIndexOrThrow("participantId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfUncertainty = _cursor.getColumnIndexOrThrow("uncertainty");
      final int _cursorIndexOfWindSpeed = _cursor.getColumnIndexOrThrow("windSpeed");
      final int _cursorIndexOfWindDirection = _cursor.getColumnIndexOrThrow("windDirection");
      final List<ScoreEntity> _result = new ArrayList<ScoreEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScoreEntity _item;
        _item = new ScoreEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpScoreCount;
        _tmpScoreCount = _cursor.getInt(_cursorIndexOfScoreCount);
        _item.setScoreCount(_tmpScoreCount);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _item.setResult(_tmpResult);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpParticipantId;
        _tmpParticipantId = _cursor.getInt(_cursorIndexOfParticipantId);
        _item.setParticipantId(_tmpParticipantId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.setMacAddress(_tmpMacAddress);
        final int _tmpUncertainty;
        _tmpUncertainty = _cursor.getInt(_cursorIndexOfUncertainty);
        _item.setUncertainty(_tmpUncertainty);
        final int _tmpWindSpeed;
        _tmpWindSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
        _item.setWindSpeed(_tmpWindSpeed);
        final int _tmpWindDirection;
        _tmpWindDirection = _cursor.getInt(_cursorIndexOfWindDirection);
        _item.setWindDirection(_tmpWindDirection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData form, the statement is used once, so it goes back to the pool as soon
      // as the cursor is closed.
      _statement.release();
    }
  }

  // Same lazy registration and refresh on any scores change as loadScores, keyed on a single score
  // id.
  @Override
  public LiveData<ScoreEntity> loadScore(final int scoreId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scores where id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scoreId);
    return new ComputableLiveData<ScoreEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ScoreEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("scores") {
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
          final int _cursorIndexOfScoreCount = _cursor.getColumnIndexOrThrow("scoreCount");
          final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
          final int _cursorIndexOfParticipantId = _cursor.getColumnIndexOrThrow("participantId");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
          final int _cursorIndexOfUncertainty = _cursor.getColumnIndexOrThrow("uncertainty");
          final int _cursorIndexOfWindSpeed = _cursor.getColumnIndexOrThrow("windSpeed");
          final int _cursorIndexOfWindDirection = _cursor.getColumnIndexOrThrow("windDirection");
          final ScoreEntity _result;
          // Only the first row is read. With no row for scoreId, the LiveData emits null instead
          // of an entity.
          if(_cursor.moveToFirst()) {
            _result = new ScoreEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpScoreCount;
            _tmpScoreCount = _cursor.getInt(_cursorIndexOfScoreCount);
            _result.setScoreCount(_tmpScoreCount);
            final int _tmpResult;
            _tmpResult = _cursor.getInt(_cursorIndexOfResult);
            _result.setResult(_tmpResult);
            final int _tmpEventId;
            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
            _result.setEventId(_tmpEventId);
            final int _tmpParticipantId;
            _tmpParticipantId = _cursor.getInt(_cursorIndexOfParticipantId);
            _result.setParticipantId(_tmpParticipantId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            _result.setMacAddress(_tmpMacAddress);
            final int _tmpUncertainty;
            _tmpUncertainty = _cursor.getInt(_cursorIndexOfUncertainty);
            _result.setUncertainty(_tmpUncertainty);
            final int _tmpWindSpeed;
            _tmpWindSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
            _result.setWindSpeed(_tmpWindSpeed);
            final int _tmpWindDirection;
            _tmpWindDirection = _cursor.getInt(_cursorIndexOfWindDirection);
            _result.setWindDirection(_tmpWindDirection);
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

  // Returns null when no row has scoreId, so callers must check before using the result.
  @Override
  public ScoreEntity loadScoreSync(int scoreId) {
    final String _sql = "SELECT * FROM scores where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scoreId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScoreCount = _cursor.getColumnIndexOrThrow("scoreCount");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfParticipantId = _cursor.getColumnIndexOrThrow("participantId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfUncertainty = _cursor.getColumnIndexOrThrow("uncertainty");
      final int _cursorIndexOfWindSpeed = _cursor.getColumnIndexOrThrow("windSpeed");
      final int _cursorIndexOfWindDirection = _cursor.getColumnIndexOrThrow("windDirection");
      final ScoreEntity _result;
      // Only the first row of the cursor is turned into an entity.
      if(_cursor.moveToFirst()) {
        _result = new ScoreEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpScoreCount;
        _tmpScoreCount = _cursor.getInt(_cursorIndexOfScoreCount);
        _result.setScoreCount(_tmpScoreCount);
        final int _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        _result.setResult(_tmpResult);
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpParticipantId;
        _tmpParticipantId = _cursor.getInt(_cursorIndexOfParticipantId);
        _result.setParticipantId(_tmpParticipantId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _result.setMacAddress(_tmpMacAddress);
        final int _tmpUncertainty;
        _tmpUncertainty = _cursor.getInt(_cursorIndexOfUncertainty);
        _result.setUncertainty(_tmpUncertainty);
        final int _tmpWindSpeed;
        _tmpWindSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
        _result.setWindSpeed(_tmpWindSpeed);
        final int _tmpWindDirection;
        _tmpWindDirection = _cursor.getInt(_cursorIndexOfWindDirection);
        _result.setWindDirection(_tmpWindDirection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
