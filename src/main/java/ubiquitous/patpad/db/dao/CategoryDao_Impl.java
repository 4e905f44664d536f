/*
 * Carries out the CategoryDao calls on one Room database. Writes go through an insert adapter, an
 * update adapter and a delete statement built once in the constructor, and each write runs inside
 * its own transaction. The three loaders return LiveData whose compute step queries the tables and
 * copies cursor rows into entities. On its first run each registers an invalidation observer, so a
 * later change to a watched table reruns the query and delivers the new result.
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
import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;

@SuppressWarnings("unchecked")
public class CategoryDao_Impl implements CategoryDao {
  /**
   * Every adapter, transaction and query in this class runs on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCategoryEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCategoryEntity;

  /**
   * One compiled delete statement reused across calls; deleteCategory acquires it and must release
   * it afterwards so the next call can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a category with id 0 is inserted without an
        // explicit id; OR REPLACE makes a row whose id already exists overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `categories`(`id`,`name`,`description`,`creatorId`,`isArchived`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Parameter positions follow the column list: 1 id, 2 name, 3 description, 4 creatorId, 5
        // isArchived.
        stmt.bindLong(1, value.getId());
        // A null string is bound with bindNull, so bindString is only reached with a value;
        // description below is handled the same way.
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
        stmt.bindLong(4, value.getCreatorId());
        final int _tmp;
        // isArchived is stored as 1 or 0; the loaders read any non-zero value back as true.
        _tmp = value.getIsArchived() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new id and in WHERE, so the row is found by its id and
        // keeps it; OR ABORT backs out this statement and throws if it breaks a constraint.
        return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`description` = ?,`creatorId` = ?,`isArchived` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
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
        stmt.bindLong(4, value.getCreatorId());
        final int _tmp;
        _tmp = value.getIsArchived() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 is the WHERE id; when no row has that id the update changes nothing and
        // raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<CategoryEntity> categories) {
    // setTransactionSuccessful must come before endTransaction: if insert throws it is skipped,
    // and endTransaction rolls back every row already written from the list, so a batch is stored
    // whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategory(CategoryEntity category) {
    __db.beginTransaction();
    try {
      // handle binds this one entity into the update statement and runs it.
      __updateAdapterOfCategoryEntity.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCategory(int categoryId) {
    // The statement is taken before the transaction and handed back in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, categoryId);
      // The result counts category rows removed: 1 for an existing id, 0 for an unknown one;
      // SQLite does not count rows removed by foreign key actions.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CategoryEntity>> loadCategories() {
    final String _sql = "SELECT * FROM categories";
    // The pooled query holds the SQL with no arguments for as long as the LiveData lives; finalize
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CategoryEntity>>() {
      private Observer _observer;

      @Override
      protected List<CategoryEntity> compute() {
        // The observer is added only on the first compute; afterwards any change to categories
        // calls invalidate, which makes the LiveData run compute again.
        if (_observer == null) {
          _observer = new Observer("categories") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable as long
          // as this computable object is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfCreatorId = _cursor.getColumnIndexOrThrow("creatorId");
          final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("isArchived");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = new CategoryEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpCreatorId;
            _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final boolean _tmpIsArchived;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp != 0;
            _item.setIsArchived(_tmpIsArchived);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query itself stays bound for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when this computable object is collected and returns the query to RoomSQLiteQuery's
        // pool.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<CategoryEntity> loadCategory(int categoryId) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so every recompute asks for the same category.
    _statement.bindLong(_argIndex, categoryId);
    return new ComputableLiveData<CategoryEntity>() {
      private Observer _observer;

      @Override
      protected CategoryEntity compute() {
        if (_observer == null) {
          _observer = new Observer("categories") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfCreatorId = _cursor.getColumnIndexOrThrow("creatorId");
          final int _cursorIndexOfIsArchived = _cursor.getColumnIndexOrThrow("isArchived");
          final CategoryEntity _result;
          // Only the first row is read; when no category has this id the LiveData receives null.
          if(_cursor.moveToFirst()) {
            _result = new CategoryEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final int _tmpCreatorId;
            _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
            _result.setCreatorId(_tmpCreatorId);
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

  @Override
  public LiveData<ParticipantEntity> loadCreator(int categoryId) {
    final String _sql = "SELECT participants.* FROM participants INNER JOIN categories ON categories.creatorId = participants.id WHERE categories.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return new ComputableLiveData<ParticipantEntity>() {
      private Observer _observer;

      @Override
      protected ParticipantEntity compute() {
        if (_observer == null) {
          // Both joined tables are watched, since a change to the participant's fields or to the
          // category's creatorId each alters the join result.
          _observer = new Observer("participants","categories") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // participants.* limits the row to participant columns, so these names are read from the
          // participants table.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
          final int _cursorIndexOfBleMac = _cursor.getColumnIndexOrThrow("bleMac");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfContactUri = _cursor.getColumnIndexOrThrow("contactUri");
          final ParticipantEntity _result;
          // No row, and so null, comes back when the category id is unknown or its creatorId
          // matches no participant, because the inner join then drops it.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
