/*
 * Writes participants with an insert-or-replace adapter inside a transaction and reads a single
 * participant by id in two ways. loadParticipant returns LiveData whose query reruns whenever the
 * participants table changes, and keeps its pooled query until collection. loadParticipantSync
 * queries once on the calling thread and releases its query straight away. Both map the same six
 * columns and give null when no row has the id.
 */
package ubiquitous.patpad.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.List;
import java.util.Set;
import ubiquitous.patpad.db.entity.ParticipantEntity;

@SuppressWarnings("unchecked")
public class ParticipantDao_Impl implements ParticipantDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfParticipantEntity;

  public ParticipantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParticipantEntity = new EntityInsertionAdapter<ParticipantEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, and an existing id makes the new row replace
        // the stored one.
        return "INSERT OR REPLACE INTO `participants`(`id`,`name`,`surname`,`bleMac`,`email`,`contactUri`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParticipantEntity value) {
        // Positions: 1 id, 2 name, 3 surname, 4 bleMac, 5 email, 6 contactUri.
        stmt.bindLong(1, value.getId());
        // All five text fields may be null; each null is bound with bindNull rather than handed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getBleMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBleMac());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getContactUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactUri());
        }
      }
    };
  }

  @Override
  public void insertAll(List<ParticipantEntity> participants) {
    // Without setTransactionSuccessful, endTransaction rolls back, so a throw partway through the
    // list leaves none of its participants stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfParticipantEntity.insert(participants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<ParticipantEntity> loadParticipant(int participantId) {
    final String _sql = "SELECT * FROM participants WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once and reused by each recompute.
    _statement.bindLong(_argIndex, participantId);
    return new ComputableLiveData<ParticipantEntity>() {
      private Observer _observer;

      @Override
      protected ParticipantEntity compute() {
        // Registered on the first compute; any later change to participants invalidates the
        // LiveData, which runs compute again.
        if (_observer == null) {
          _observer = new Observer("participants") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference; the _observer field holds the observer while
          // this object lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
          final int _cursorIndexOfBleMac = _cursor.getColumnIndexOrThrow("bleMac");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfContactUri = _cursor.getColumnIndexOrThrow("contactUri");
          final ParticipantEntity _result;
          // Only the first row counts; an unknown id yields null.
          if(_cursor.moveToFirst()) {
            _result = new ParticipantEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSurname;
            _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            _result.setSurname(_tmpSurname);
            final String _tmpBleMac;
            _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
            _result.setBleMac(_tmpBleMac);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpContactUri;
            _tmpContactUri = _cursor.getString(_cursorIndexOfContactUri);
            _result.setContactUri(_tmpContactUri);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes on every path; the bound query is kept for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query when this computable object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public ParticipantEntity loadParticipantSync(int participantId) {
    // Same SQL as loadParticipant, but with no LiveData to keep it, the query lives only for this
    // call.
    final String _sql = "SELECT * FROM participants WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, participantId);
    // Runs on the calling thread and blocks it until the query completes; later changes to
    // participants are not delivered.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfBleMac = _cursor.getColumnIndexOrThrow("bleMac");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfContactUri = _cursor.getColumnIndexOrThrow("contactUri");
      final ParticipantEntity _result;
      // null when no participant has this id.
      if(_cursor.moveToFirst()) {
        _result = new ParticipantEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _result.setSurname(_tmpSurname);
        final String _tmpBleMac;
        _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        _result.setBleMac(_tmpBleMac);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpContactUri;
        _tmpContactUri = _cursor.getString(_cursorIndexOfContactUri);
        _result.setContactUri(_tmpContactUri);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released together with the cursor close, so the pooled query is returned even if mapping
      // throws.
      _statement.release();
    }
  }
}
