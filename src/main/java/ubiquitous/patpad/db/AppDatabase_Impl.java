/*
 * Room database implementation for the five tables categories, events, participants, scores and
 * status, at schema version 2. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, opens and checks those tables against the expected schema. createInvalidationTracker
 * registers the same tables for change notifications, and clearAllTables empties them while
 * keeping foreign keys consistent. Each DAO accessor creates its DAO once on first use and then
 * returns that same instance.
 */
package ubiquitous.patpad.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Callback;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.RoomOpenHelper.Delegate;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.util.TableInfo.Column;
import android.arch.persistence.room.util.TableInfo.ForeignKey;
import android.arch.persistence.room.util.TableInfo.Index;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import ubiquitous.patpad.db.dao.CategoryDao;
import ubiquitous.patpad.db.dao.CategoryDao_Impl;
import ubiquitous.patpad.db.dao.EventDao;
import ubiquitous.patpad.db.dao.EventDao_Impl;
import ubiquitous.patpad.db.dao.ParticipantDao;
import ubiquitous.patpad.db.dao.ParticipantDao_Impl;
import ubiquitous.patpad.db.dao.ScoreDao;
import ubiquitous.patpad.db.dao.ScoreDao_Impl;
import ubiquitous.patpad.db.dao.StatusDao;
import ubiquitous.patpad.db.dao.StatusDao_Impl;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so the unlocked null check in each accessor sees an instance fully
   * built by another thread.
   */
  private volatile CategoryDao _categoryDao;

  private volatile EventDao _eventDao;

  private volatile ParticipantDao _participantDao;

  private volatile ScoreDao _scoreDao;

  private volatile StatusDao _statusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) gives the schema version. RoomOpenHelper compares the first hash string with the
    // one stored in room_master_table when it opens the database, and also accepts the second,
    // before trusting the schema or running migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Category ids come from AUTOINCREMENT, so SQLite does not reuse the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `creatorId` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL)");
        // Each event must point at an existing category. ON DELETE CASCADE means deleting category
        // 3 also deletes every event whose categoryId is 3, and through the scores foreign key
        // every score of those events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `categoryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes categoryId so the cascade and lookups by category avoid a full scan of events.
        _db.execSQL("CREATE  INDEX `index_events_categoryId` ON `events` (`categoryId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `participants` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `surname` TEXT, `bleMac` TEXT, `email` TEXT, `contactUri` TEXT)");
        // Scores hang off both an event and a participant, each with ON DELETE CASCADE, so
        // deleting either one removes the score. Only eventId is indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scoreCount` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `result` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `macAddress` TEXT, `uncertainty` INTEGER NOT NULL, `windSpeed` INTEGER NOT NULL, `windDirection` INTEGER NOT NULL, FOREIGN KEY(`eventId`) REFERENCES `events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`participantId`) REFERENCES `participants`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_scores_eventId` ON `scores` (`eventId`)");
        // status has no foreign keys, so its last* ids are not checked against the tables they
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEventActive` INTEGER NOT NULL, `lastScoreResult` INTEGER NOT NULL, `lastScoreCount` INTEGER NOT NULL, `lastScoreId` INTEGER NOT NULL, `lastEventId` INTEGER NOT NULL, `lastCategoryId` INTEGER NOT NULL, `lastMac` TEXT)");
        // room_master_table stores the schema identity hash in a single row with a fixed id;
        // INSERT OR REPLACE overwrites that row when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0218f40bbb7f3efb749da1c8a69000bb\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this when it rebuilds the schema instead of migrating, then calls
        // createAllTables. room_master_table is not dropped here; its row is replaced during the
        // rebuild.
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `participants`");
        _db.execSQL("DROP TABLE IF EXISTS `scores`");
        _db.execSQL("DROP TABLE IF EXISTS `status`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs the RoomDatabase callbacks registered by the builder once, after the tables were
        // first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up, because the tracker
        // works on mDatabase.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection, so without this on every open the
        // CASCADE rules above would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration: for each table the expected TableInfo is built and compared with
        // what TableInfo.read finds in the file. The first table that differs throws
        // IllegalStateException with both descriptions, so a migration that leaves any column, key
        // or index different stops the open.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(5);
        // Column takes name, type, notNull and primary key position; 1 marks id as the first and
        // only key column, 0 means not part of the key.
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategories.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCategories.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0));
        _columnsCategories.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          throw new IllegalStateException("Migration didn't properly handle categories(ubiquitous.patpad.db.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(8);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEvents.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsEvents.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsEvents.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, in that order, and must match the CREATE TABLE
        // clause exactly.
        _foreignKeysEvents.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION",Arrays.asList("categoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(1);
        // false marks the index as not unique, matching the plain CREATE INDEX above.
        _indicesEvents.add(new TableInfo.Index("index_events_categoryId", false, Arrays.asList("categoryId")));
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          throw new IllegalStateException("Migration didn't properly handle events(ubiquitous.patpad.db.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsParticipants = new HashMap<String, TableInfo.Column>(6);
        _columnsParticipants.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsParticipants.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsParticipants.put("surname", new TableInfo.Column("surname", "TEXT", false, 0));
        _columnsParticipants.put("bleMac", new TableInfo.Column("bleMac", "TEXT", false, 0));
        _columnsParticipants.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsParticipants.put("contactUri", new TableInfo.Column("contactUri", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipants = new TableInfo("participants", _columnsParticipants, _foreignKeysParticipants, _indicesParticipants);
        final TableInfo _existingParticipants = TableInfo.read(_db, "participants");
        if (! _infoParticipants.equals(_existingParticipants)) {
          throw new IllegalStateException("Migration didn't properly handle participants(ubiquitous.patpad.db.entity.ParticipantEntity).\n"
                  + " Expected:\n" + _infoParticipants + "\n"
                  + " Found:\n" + _existingParticipants);
        }
        final HashMap<String, TableInfo.Column> _columnsScores = new HashMap<String, TableInfo.Column>(10);
        _columnsScores.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsScores.put("scoreCount", new TableInfo.Column("scoreCount", "INTEGER", true, 0));
        _columnsScores.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 0));
        _columnsScores.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsScores.put("result", new TableInfo.Column("result", "INTEGER", true, 0));
        _columnsScores.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsScores.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0));
        _columnsScores.put("uncertainty", new TableInfo.Column("uncertainty", "INTEGER", true, 0));
        _columnsScores.put("windSpeed", new TableInfo.Column("windSpeed", "INTEGER", true, 0));
        _columnsScores.put("windDirection", new TableInfo.Column("windDirection", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScores = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysScores.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION",Arrays.asList("eventId"), Arrays.asList("id")));
        _foreignKeysScores.add(new TableInfo.ForeignKey("participants", "CASCADE", "NO ACTION",Arrays.asList("participantId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScores = new HashSet<TableInfo.Index>(1);
        _indicesScores.add(new TableInfo.Index("index_scores_eventId", false, Arrays.asList("eventId")));
        final TableInfo _infoScores = new TableInfo("scores", _columnsScores, _foreignKeysScores, _indicesScores);
        final TableInfo _existingScores = TableInfo.read(_db, "scores");
        if (! _infoScores.equals(_existingScores)) {
          throw new IllegalStateException("Migration didn't properly handle scores(ubiquitous.patpad.db.entity.ScoreEntity).\n"
                  + " Expected:\n" + _infoScores + "\n"
                  + " Found:\n" + _existingScores);
        }
        final HashMap<String, TableInfo.Column> _columnsStatus = new HashMap<String, TableInfo.Column>(8);
        _columnsStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStatus.put("isEventActive", new TableInfo.Column("isEventActive", "INTEGER", true, 0));
        _columnsStatus.put("lastScoreResult", new TableInfo.Column("lastScoreResult", "INTEGER", true, 0));
        _columnsStatus.put("lastScoreCount", new TableInfo.Column("lastScoreCount", "INTEGER", true, 0));
        _columnsStatus.put("lastScoreId", new TableInfo.Column("lastScoreId", "INTEGER", true, 0));
        _columnsStatus.put("lastEventId", new TableInfo.Column("lastEventId", "INTEGER", true, 0));
        _columnsStatus.put("lastCategoryId", new TableInfo.Column("lastCategoryId", "INTEGER", true, 0));
        _columnsStatus.put("lastMac", new TableInfo.Column("lastMac", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatus = new TableInfo("status", _columnsStatus, _foreignKeysStatus, _indicesStatus);
        final TableInfo _existingStatus = TableInfo.read(_db, "status");
        if (! _infoStatus.equals(_existingStatus)) {
          throw new IllegalStateException("Migration didn't properly handle status(ubiquitous.patpad.db.entity.StatusEntity).\n"
                  + " Expected:\n" + _infoStatus + "\n"
                  + " Found:\n" + _existingStatus);
        }
      }
    }, "0218f40bbb7f3efb749da1c8a69000bb", "9b545cbeaad250eda17f2d8da910ba17");
    // The helper is configured with the name from the builder, and RoomOpenHelper is its callback,
    // so create, upgrade and open all go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the DatabaseConfiguration, so whatever SQLite helper the builder
    // chose is used here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table so queries observing any of them are told when a write changes it.
    return new InvalidationTracker(this, "categories","events","participants","scores","status");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below can
    // take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys exists only from Lollipop; below it, foreign keys are switched off
    // instead, before the transaction, because SQLite ignores a change to foreign_keys inside a
    // transaction.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign key checks to commit, so deleting categories before the events that point
        // at them does not fail midway; all tables are empty by commit.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deletes parents before children; with checks deferred or switched off, the order doesn't
      // matter, because every table ends up empty.
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `participants`");
      _db.execSQL("DELETE FROM `scores`");
      _db.execSQL("DELETE FROM `status`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, so the transaction is rolled back and
      // foreign keys are switched back on for older devices.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The full checkpoint writes WAL contents back into the main file, so the VACUUM that
      // follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller has an outer
      // transaction still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public ParticipantDao participantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new ParticipantDao_Impl(this);
        }
        return _participantDao;
      }
    }
  }

  @Override
  public ScoreDao scoreDao() {
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new ScoreDao_Impl(this);
        }
        return _scoreDao;
      }
    }
  }

  @Override
  public StatusDao statusDao() {
    if (_statusDao != null) {
      return _statusDao;
    } else {
      synchronized(this) {
        if(_statusDao == null) {
          _statusDao = new StatusDao_Impl(this);
        }
        return _statusDao;
      }
    }
  }
}
