/*
 * Checks DataRepository directly, without any screen: the rows seeded on first start, the gating
 * of the category list on the database's created flag, the cascade from a category to its events
 * and scores, updates of status row 1, and fresh ids for scores saved with id 0. Each test takes
 * the repository after AppTestSupport.newProcess. Reads go through awaitValue, which waits on a
 * LiveData until a value passes the given predicate and returns that value.
 */
package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ubiquitous.patpad.AppTestSupport.await;
import static ubiquitous.patpad.AppTestSupport.awaitValue;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.db.entity.StatusEntity;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private DataRepository repo;

    @Before
    public void startTheApp() throws Exception {
        AppTestSupport.newProcess();
        repo = App.getInstance().getRepository();
    }

    @Test
    public void firstStartSeedsParticipantCategoryEventsScoresAndStatusRowOne() throws Exception {
        // The first emission may be empty while seeding runs, so the predicate waits for a
        // non-empty list.
        List<CategoryEntity> categories = awaitValue(repo.getCategories(), list -> !list.isEmpty());
        assertEquals(1, categories.size());
        assertEquals(1, categories.get(0).getId());
        assertEquals("My Trainings", categories.get(0).getName());
        assertEquals("My personal trainings", categories.get(0).getDescription());
        assertEquals("My Name", awaitValue(repo.loadParticipant(1), p -> true).getName());
        // Seeding gives category 1 a list of 123 events, and event 1 three scores.
        assertEquals(123, awaitValue(repo.loadEvents(1), list -> true).size());
        assertEquals(3, awaitValue(repo.loadScores(1), list -> true).size());
        // Only the id is checked; the wait itself shows that status row 1 exists.
        awaitValue(repo.loadStatus(1), s -> s.getId() == 1);
    }

    /**
     * The categories wait for the created flag, and a flag that comes after them (the seed's commit
     * can wake the query first) forwards them. Room's background work runs on one thread here, so
     * the test knows when the query has answered.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void categoriesThatComeBeforeTheCreatedFlagAreForwardedByIt() throws Exception {
        ExecutorService room = Executors.newSingleThreadExecutor();
        // Routes Room's disk work to the single thread above, so an empty task submitted later
        // runs only after every query queued before it.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                room.execute(runnable);
            }
        });
        try {
            // Waiting for the seeded participant makes sure seeding has finished before the flag
            // is reset.
            awaitValue(repo.loadParticipant(1), Objects::nonNull);
            MutableLiveData<Boolean> created = (MutableLiveData<Boolean>) App.getInstance().getDatabase().getDatabaseCreated();
            awaitValue(created, Objects::nonNull);
            // Clearing the flag puts the repository where the category query answers while the
            // flag is still unset.
            created.setValue(null);

            AtomicReference<List<CategoryEntity>> shown = new AtomicReference<>();
            repo.getCategories().observeForever(shown::set);
            // The empty task finishing means the category query has run; idling the main looper
            // then delivers anything it posted.
            room.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shown.get());

            // Only setting the flag forwards the list that was already loaded.
            created.setValue(true);
            await(() -> shown.get() != null);
            assertEquals("My Trainings", shown.get().get(0).getName());
        } finally {
            // Restoring the default executor and stopping the thread keep later tests on Room's
            // usual threads.
            ArchTaskExecutor.getInstance().setDelegate(null);
            room.shutdown();
        }
    }

    @Test
    public void deletingACategoryTakesItsEventsAndTheirScores() throws Exception {
        awaitValue(repo.getCategories(), list -> !list.isEmpty());
        repo.saveEvents(Arrays.asList(new EventEntity(5, "Sprint", "", 1, 0)));
        // Two scores with id 0 under event 5, which itself sits in category 1.
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 3, 1, 5, 1, 0), new ScoreEntity(0, 4, 2, 5, 1, 0)));
        awaitValue(repo.loadScores(5), list -> list.size() == 2);

        // Deleting category 1 must cascade: its events go, and with event 5 its two scores.
        repo.deleteCategory(1);
        awaitValue(repo.loadEvents(1), List::isEmpty);
        awaitValue(repo.loadScores(5), List::isEmpty);
        assertTrue(awaitValue(repo.getCategories(), List::isEmpty).isEmpty());
    }

    @Test
    public void statusUpdatesChangeRowOne() throws Exception {
        awaitValue(repo.loadStatus(1), Objects::nonNull);
        repo.updateStatusEventId(12);
        repo.updateStatusScoreId(-3);
        repo.updateStatusMac("AA:BB:CC:DD:EE:FF");
        repo.updateStatusIsEventActive(true);
        repo.updateStatusLastScoreResult(9);
        repo.updateStatusLastScoreCount(40);
        // Waiting on the value of the last update before reading the others relies on the six
        // updates landing in the order they were made.
        StatusEntity status = awaitValue(repo.loadStatus(1), s -> s.getLastScoreCount() == 40);
        assertEquals(12, status.getLastEventId());
        assertEquals(-3, status.getLastScoreId());
        assertEquals("AA:BB:CC:DD:EE:FF", status.getLastMac());
        assertTrue(status.getIsEventActive());
        assertEquals(9, status.getLastScoreResult());
    }

    @Test
    public void scoreSavedWithIdZeroGetsANewId() throws Exception {
        awaitValue(repo.getCategories(), list -> !list.isEmpty());
        repo.saveEvents(Arrays.asList(new EventEntity(5, "Sprint", "", 1, 0)));
        // The two scores are saved in separate calls, and each insert must get its own generated
        // id instead of keeping 0.
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 3, 1, 5, 1, 0)));
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 4, 2, 5, 1, 0)));
        List<ScoreEntity> scores = awaitValue(repo.loadScores(5), list -> list.size() == 2);
        assertNotEquals(0, scores.get(0).getId());
        assertNotEquals(scores.get(0).getId(), scores.get(1).getId());
    }
}
