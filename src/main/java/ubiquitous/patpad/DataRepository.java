/*
 * Single access point for the app's database. Read methods hand back a DAO query's LiveData, or
 * the result itself for the Sync variants. Every write method starts a new AsyncTask that performs
 * one DAO call in doInBackground, away from the calling thread. The category list is held in a
 * MediatorLiveData that posts nothing until the database-created flag has a value. All status
 * setters write to the status row with id 1, and writes return before they have run.
 */
package ubiquitous.patpad;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.AsyncTask;

import java.util.List;

import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;

public class DataRepository {

    /**
     * Shared instance, created on the first getInstance call; later calls return it and ignore the
     * database they pass.
     */
    private static DataRepository sInstance;

    private final AppDatabase mDatabase;
    /**
     * Category list given to callers by getCategories. It is fed by the two sources added in the
     * constructor and is assigned nowhere else.
     */
    private MediatorLiveData<List<CategoryEntity>> mObservableCategories;

    private DataRepository(final AppDatabase database) {
        mDatabase = database;
        mObservableCategories = new MediatorLiveData<>();

        // Only forward the categories once the database has been created; the created flag can
        // arrive after the first categories, so it forwards the latest ones too
        LiveData<List<CategoryEntity>> categories = mDatabase.categoryDao().loadCategories();
        // postValue hands the list to the main thread asynchronously, so observers receive it on a
        // later main-loop pass rather than inside this callback.
        mObservableCategories.addSource(categories,
                categoryEntities -> {
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mObservableCategories.postValue(categoryEntities);
                    }
                });
        mObservableCategories.addSource(mDatabase.getDatabaseCreated(), created -> {
            // Guards against posting null when the flag arrives before the query's first result.
            // In that case the first source forwards the list once it appears, because the flag is
            // then non-null.
            if (categories.getValue() != null) {
                mObservableCategories.postValue(categories.getValue());
            }
        });
    }

    /**
     * Double null check: the unlocked test skips the lock once the instance exists. The test
     * inside the lock stops two threads that both saw null from each building an instance.
     */
    public static DataRepository getInstance(final AppDatabase database) {
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the same MediatorLiveData on every call, so all observers share the one gated
     * category stream.
     */
    public LiveData<List<CategoryEntity>> getCategories() {
        return mObservableCategories;
    }

    /**
     * Inserts on a background thread and returns before the insert has run, so code right after
     * this call cannot rely on the rows being stored yet.
     */
    public void saveCategories(List<CategoryEntity> categories) {
        new DatabaseAsync().execute(categories);
    }

    public void saveEvents(List<EventEntity> events) {
        new DatabaseEventAsync().execute(events);
    }

    public void saveScores(List<ScoreEntity> scores) {
        new DatabaseScoreAsync().execute(scores);
    }

    public void saveStatuses(List<StatusEntity> statuses) {
        new DatabaseStatusAsync().execute(statuses);
    }

    /**
     * The id is boxed into an Integer and deleted on a background thread; this method returns
     * before the delete happens.
     */
    public void deleteEvent(int id) {
        new DatabaseDeleteEventAsync().execute(id);
    }

    public void deleteCategory(int id) {
        new DatabaseDeleteCategoryAsync().execute(id);
    }

    public void updateEvent(EventEntity event) {
        new DatabaseUpdateEventAsync().execute(event);
    }

    public void updateCategory(CategoryEntity category) {
        new DatabaseUpdateCategoryAsync().execute(category);
    }

    /**
     * Like the other status setters below, this targets only the status row with id 1, so the
     * change affects that one row.
     */
    public void updateStatusEventId(int eventId) {
        new DatabaseUpdateStatusEventIdAsync().execute(eventId);
    }

    public void updateStatusScoreId(int scoreId) {
        new DatabaseUpdateStatusScoreIdAsync().execute(scoreId);
    }

    public void updateStatusMac(String mac) {
        new DatabaseUpdateStatusMacAsync().execute(mac);
    }

    public void updateStatusIsEventActive(boolean isEventActive) {
        new DatabaseUpdateStatusIsEventActiveAsync().execute(isEventActive);
    }

    public void updateStatusLastScoreResult(int lastScoreResult) {
        new DatabaseUpdateStatusLastScoreResultAsync().execute(lastScoreResult);
    }
    public void updateStatusLastScoreCount(int lastScoreCount) {
        new DatabaseUpdateStatusLastScoreCountAsync().execute(lastScoreCount);
    }

    /**
     * Read methods pass straight through to the DAOs with no caching in this class, so each call
     * returns whatever the DAO returns for that id.
     */
    public LiveData<CategoryEntity> loadCategory(final int categoryId) {
        return mDatabase.categoryDao().loadCategory(categoryId);
    }

    public LiveData<EventEntity> loadEvent(final int eventId) {
        return mDatabase.eventDao().loadEvent(eventId);
    }

    public LiveData<ParticipantEntity> loadParticipant(final int participantId) {
        return mDatabase.participantDao().loadParticipant(participantId);
    }

    /**
     * Returns the entity itself rather than LiveData, so the caller waits for the query on its own
     * thread.
     */
    public ParticipantEntity loadParticipantSync(final int participantId) {
        return mDatabase.participantDao().loadParticipantSync(participantId);
    }

    public LiveData<ParticipantEntity> loadCategoryCreator(final int creatorId) {
        return mDatabase.categoryDao().loadCreator(creatorId);
    }

    public LiveData<ScoreEntity> loadScore(final int scoreId) {
        return mDatabase.scoreDao().loadScore(scoreId);
    }

    public LiveData<StatusEntity> loadStatus(final int statusId) {
        return mDatabase.statusDao().loadStatus(statusId);
    }

    public StatusEntity loadStatusSync(final int statusId) {
        return mDatabase.statusDao().loadStatusSync(statusId);
    }

    public LiveData<List<EventEntity>> loadEvents(final int categoryId) {
        return mDatabase.eventDao().loadEvents(categoryId);
    }

    public LiveData<List<ScoreEntity>> loadScores(final int eventId) {
        return mDatabase.scoreDao().loadScores(eventId);
    }

    public void DeletePatpadDb() {
    }

    /**
     * Insert task for saveCategories. Only categories[0] is used, which is the single list that
     * execute receives, and the null result carries nothing back.
     */
    private class DatabaseAsync extends AsyncTask<List<CategoryEntity>, List<CategoryEntity>, List<CategoryEntity>> {

        @Override
        protected List<CategoryEntity> doInBackground(List<CategoryEntity>... categories) {
            mDatabase.categoryDao().insertAll(categories[0]);
            return null;
        }
    }

    private class DatabaseEventAsync extends AsyncTask<List<EventEntity>, List<EventEntity>, List<EventEntity>> {

        @Override
        protected List<EventEntity> doInBackground(List<EventEntity>... events) {
            mDatabase.eventDao().insertAll(events[0]);
            return null;
        }
    }

    private class DatabaseScoreAsync extends AsyncTask<List<ScoreEntity>, List<ScoreEntity>, List<ScoreEntity>> {

        @Override
        protected List<ScoreEntity> doInBackground(List<ScoreEntity>... scores) {
            mDatabase.scoreDao().insertAll(scores[0]);
            return null;
        }
    }

    private class DatabaseStatusAsync extends AsyncTask<List<StatusEntity>, List<StatusEntity>, List<StatusEntity>> {

        @Override
        protected List<StatusEntity> doInBackground(List<StatusEntity>... statuses) {
            mDatabase.statusDao().insertAll(statuses[0]);
            return null;
        }
    }

    /**
     * Deletes eventId[0]. The null check covers the varargs array itself, not its element, and the
     * task yields 0 whether or not a delete ran.
     */
    private class DatabaseDeleteEventAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... eventId) {
            if (eventId != null) {
                mDatabase.eventDao().deleteEvent(eventId[0]);
            }
            return 0;
        }
    }

    private class DatabaseDeleteCategoryAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... categoryId) {
            if (categoryId != null) {
                mDatabase.categoryDao().deleteCategory(categoryId[0]);
            }
            return 0;
        }
    }

    private class DatabaseUpdateEventAsync extends AsyncTask<EventEntity, EventEntity, EventEntity> {

        @Override
        protected EventEntity doInBackground(EventEntity... newEvent) {
            mDatabase.eventDao().updateEvent(newEvent[0]);
            return null;
        }
    }

    private class DatabaseUpdateCategoryAsync extends AsyncTask<CategoryEntity, CategoryEntity, CategoryEntity> {

        @Override
        protected CategoryEntity doInBackground(CategoryEntity... newCategory) {
            mDatabase.categoryDao().updateCategory(newCategory[0]);
            return null;
        }
    }

    /**
     * Status updates name row id 1 explicitly. The new value is the first and only argument given
     * to execute.
     */
    private class DatabaseUpdateStatusEventIdAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... eventId) {
            mDatabase.statusDao().setEventId(1, eventId[0]);
            return null;
        }
    }

    /**
     * Sets the score id on the status row with id 1.
     */
    private class DatabaseUpdateStatusScoreIdAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... scoreId) {
            mDatabase.statusDao().setScoreId(1, scoreId[0]);
            return null;
        }
    }

    /**
     * The MAC text is passed to the DAO exactly as given, with no format check in this class.
     */
    private class DatabaseUpdateStatusMacAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... mac) {
            mDatabase.statusDao().setMac(1, mac[0]);
            return null;
        }
    }

    /**
     * isEventActive[0] comes from the boolean autoboxed in updateStatusIsEventActive, so it is
     * never null here.
     */
    private class DatabaseUpdateStatusIsEventActiveAsync extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Boolean... isEventActive) {
            mDatabase.statusDao().setEventActive(1, isEventActive[0]);
            return null;
        }
    }

    private class DatabaseUpdateStatusLastScoreResultAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... lastScoreResult) {
            mDatabase.statusDao().setLastScoreResult(1, lastScoreResult[0]);
            return null;
        }
    }

    /**
     * Stores the count separately from the last score result, so updating both values takes two
     * calls and two tasks.
     */
    private class DatabaseUpdateStatusLastScoreCountAsync extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... lastScoreCount) {
            mDatabase.statusDao().setLastScoreCount(1, lastScoreCount[0]);
            return null;
        }
    }
}
