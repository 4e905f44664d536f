/*
 * Provides one process-wide Room database over five entity tables and fills it with sample data
 * the first time it is needed. getInstance builds the instance under a class lock. Then, on the
 * disk executor, it reseeds an existing database file whose participant 1 is missing; a fresh file
 * is instead seeded from Room's onCreate callback. Seeding runs on the disk executor, inserts
 * every table in one transaction and then posts true to a LiveData that callers watch through
 * getDatabaseCreated. That flag is also posted at once if the file already exists when the
 * instance is made.
 */
package ubiquitous.patpad.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.List;

import ubiquitous.patpad.App;
import ubiquitous.patpad.AppExecutors;
import ubiquitous.patpad.db.dao.CategoryDao;
import ubiquitous.patpad.db.dao.EventDao;
import ubiquitous.patpad.db.dao.ParticipantDao;
import ubiquitous.patpad.db.dao.ScoreDao;
import ubiquitous.patpad.db.dao.StatusDao;
import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;

/**
 * The five entities listed here become the tables, and each DAO accessor below serves one of them.
 */
@Database(entities = {CategoryEntity.class, EventEntity.class,ParticipantEntity.class,ScoreEntity.class,StatusEntity.class}, version = 2)
    public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase sInstance;

    @VisibleForTesting
    public static final String DATABASE_NAME = "patpad_db";

    public abstract CategoryDao categoryDao();

    public abstract EventDao eventDao();

    public abstract ParticipantDao participantDao();

    public abstract ScoreDao scoreDao();

    public abstract StatusDao statusDao();

    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        // Checked once without the lock so later calls skip it, and again inside the lock so two
        // racing first callers still build only one instance.
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // This check runs later on the disk thread and asks the application repository
                    // for participant 1.
                    executors.diskIO().execute(() -> {
                        // A missing file is left alone here, because Room calls onCreate when it
                        // first opens the database and seeds it there.
                        if (context.getDatabasePath(DATABASE_NAME).exists())
                        {
                            ParticipantEntity participant = App.getInstance().getRepository().loadParticipantSync(1);
                            if (participant == null)
                                prepopulateDatabase(context.getApplicationContext(), executors);
                        }
                    });
                    // Runs right after scheduling the check, so an existing file reports created
                    // even before any reseed finishes.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static AppDatabase buildDatabase(final Context appContext, final AppExecutors executors) {
        return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // onCreate runs only when Room creates the database, so this seeding
                        // happens once per fresh database.
                        super.onCreate(db);
                        prepopulateDatabase(appContext, executors);
                    }
                }).build();
    }

    private static void prepopulateDatabase(Context context, AppExecutors executors) {
        executors.diskIO().execute(() -> {
            // Returns the singleton already built, because seeding is only scheduled after
            // sInstance is assigned.
            AppDatabase appDatabase = getInstance(context, executors);
            List<ParticipantEntity> participants = Arrays.asList(new ParticipantEntity(1, "My Name"));
            List<CategoryEntity> categories = Arrays.asList(new CategoryEntity(1, "My Trainings", "My personal trainings"));
            // Example of the seed: 1 participant, 1 category, 123 events built from the category
            // list, 250 scores built from the events and participants, and one status row.
            List<EventEntity> events = DataGenerator.GenerateEventsWithForeignsId(123, categories);
            List<ScoreEntity> scores = DataGenerator.GenerateScoresWithForeignsId(250, events, participants);
            List<StatusEntity> status = Arrays.asList(new StatusEntity(1, 0, 0, 0, ""));

            insertData(appDatabase, categories, events, participants, scores, status);
            // notify that the database was created and it's ready to be used
            appDatabase.setDatabaseCreated();
        });

    }

    private void updateDatabaseCreated(final Context context) {
        // Only checks that the file exists; it does not wait for any seeding to finish.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated() {
        // postValue is used because callers run on the disk thread; observers receive the value on
        // the main thread.
        mIsDatabaseCreated.postValue(true);
    }

    private static void insertData(final AppDatabase database, final List<CategoryEntity> categories,
                                   final List<EventEntity> events, final List<ParticipantEntity> participants, final List<ScoreEntity> scores, List<StatusEntity> statuses) {
        // All five lists are inserted in one transaction: either all commit or none. Parents go
        // before the rows whose foreign keys name them.
        database.runInTransaction(() -> {
            database.participantDao().insertAll(participants);
            database.categoryDao().insertAll(categories);
            database.eventDao().insertAll(events);
            database.scoreDao().insertAll(scores);
            database.statusDao().insertAll(statuses);
        });
    }

    public void InsertCategories(final List<CategoryEntity> categories){
        // Each call makes its own AppExecutors, and the insert runs on its disk executor, so the
        // method returns before the rows are written.
        AppExecutors executors = new AppExecutors();
        executors.diskIO().execute(() -> {
            AppDatabase appDatabase = AppDatabase.getInstance(App.getInstance().getBaseContext(), executors);
            appDatabase.runInTransaction(() -> {
                appDatabase.categoryDao().insertAll(categories);
            });
        });
    }

    public LiveData<Boolean> getDatabaseCreated() {
        // Holds no value until seeding finishes or the file is found to exist, and is never set to
        // false.
        return mIsDatabaseCreated;
    }

}
