package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ubiquitous.patpad.AppTestSupport.awaitValue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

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
    public void firstStartSeedsParticipantCategoryAndStatusRowOne() throws Exception {
        List<CategoryEntity> categories = awaitValue(repo.getCategories(), list -> !list.isEmpty());
        assertEquals(1, categories.size());
        assertEquals(1, categories.get(0).getId());
        assertEquals("My Trainings", categories.get(0).getName());
        assertEquals("My personal trainings", categories.get(0).getDescription());
        assertEquals("My Name", awaitValue(repo.loadParticipant(1), p -> true).getName());
        awaitValue(repo.loadStatus(1), s -> s.getId() == 1);
    }

    @Test
    public void deletingACategoryTakesItsEventsAndTheirScores() throws Exception {
        awaitValue(repo.getCategories(), list -> !list.isEmpty());
        repo.saveEvents(Arrays.asList(new EventEntity(5, "Sprint", "", 1, 0)));
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 3, 1, 5, 1, 0), new ScoreEntity(0, 4, 2, 5, 1, 0)));
        awaitValue(repo.loadScores(5), list -> list.size() == 2);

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
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 3, 1, 5, 1, 0)));
        repo.saveScores(Arrays.asList(new ScoreEntity(0, 4, 2, 5, 1, 0)));
        List<ScoreEntity> scores = awaitValue(repo.loadScores(5), list -> list.size() == 2);
        assertNotEquals(0, scores.get(0).getId());
        assertNotEquals(scores.get(0).getId(), scores.get(1).getId());
    }
}
