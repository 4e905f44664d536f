/*
 * Drives the event list of a category and the score screen of an event in MainActivity. Setup adds
 * a second category, Races, with no events, so tests that add events start from an empty list. The
 * helpers open a category row, add an event through the floating button dialog and read stored
 * events back from the repository. openCategory must run before addEvent or any use of the events
 * list, since it assigns that field. Screen and database changes arrive after the click, so
 * results are read through await.
 */
package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ubiquitous.patpad.AppTestSupport.await;
import static ubiquitous.patpad.AppTestSupport.awaitValue;
import static ubiquitous.patpad.AppTestSupport.chooseOption;
import static ubiquitous.patpad.AppTestSupport.dialog;
import static ubiquitous.patpad.AppTestSupport.openApp;
import static ubiquitous.patpad.AppTestSupport.rowText;
import static ubiquitous.patpad.AppTestSupport.text;
import static ubiquitous.patpad.AppTestSupport.type;

import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.utils.TimeHelper;
import ubiquitous.patpad.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Id of the added category; it is listed second, at row 1, after the seeded category at row 0.
     */
    private static final int RACES = 2;

    private MainActivity activity;
    private RecyclerView categories;
    private RecyclerView events;

    /**
     * Opens the app, whose list then holds the seeded category and a new one, "Races", with no
     * events yet.
     */
    @Before
    public void openTheApp() throws Exception {
        AppTestSupport.newProcess();
        activity = openApp();
        App.getInstance().getRepository().saveCategories(Arrays.asList(new CategoryEntity(RACES, "Races", "Track")));
        categories = activity.findViewById(R.id.categories_recycler_view);
        // Waits for the saved category to show as the second row before any test taps it.
        await(() -> categories.getChildCount() == 2);
    }

    private void openCategory(int row) {
        categories.getChildAt(row).performClick();
        // Idling the main looper lets the click's navigation finish, so the event list found next
        // belongs to the opened category.
        shadowOf(Looper.getMainLooper()).idle();
        events = activity.findViewById(R.id.event_recycler_view);
    }

    private String title() {
        // The screen title is read from the CollapsingToolbarLayout that is the toolbar's parent.
        return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar).getParent()).getTitle());
    }

    private void addEvent(String name, String description) throws Exception {
        // The count is taken before the dialog opens so the wait below looks for exactly one more
        // row.
        int before = events.getChildCount();
        activity.findViewById(R.id.fab).performClick();
        View dialog = dialog(activity);
        type(dialog, name, description);
        dialog.findViewById(R.id.button_add_new_event).performClick();
        await(() -> events.getChildCount() == before + 1);
    }

    private EventEntity storedEvent(int row) throws Exception {
        // Waits until the stored list of category RACES is long enough to hold the row, then
        // returns the event at that position.
        return awaitValue(App.getInstance().getRepository().loadEvents(RACES), list -> list.size() > row).get(row);
    }

    @Test
    public void tappedCategoryOpensItsScreen() throws Exception {
        openCategory(0);
        // Row 0 of the seeded category is its first seeded event, whose description names the
        // category.
        await(() -> "My Trainings".equals(title()) && events.getChildCount() > 0);
        assertEquals("Event 1", rowText(events, 0, R.id.category_name));
        assertEquals("Training of My Trainings", rowText(events, 0, R.id.category_description));
    }

    @Test
    public void fabDialogAddsEventsStampedNow() throws Exception {
        openCategory(1);
        // Taken before the first add, so the stored timestamp may equal it or be up to 2 later,
        // the tolerance used below.
        long before = TimeHelper.getUnixTimestamp();
        addEvent("Sprint", "100 m");
        addEvent("Relay", "4 x 100 m");
        assertEquals("Sprint", rowText(events, 0, R.id.category_name));
        assertEquals("4 x 100 m", rowText(events, 1, R.id.category_description));
        EventEntity stored = storedEvent(0);
        assertEquals(RACES, stored.getCategoryId());
        assertEquals(before, stored.getTimestamp(), 2);
        // The row shows the event's time as the entity's getTime formats it.
        assertEquals(stored.getTime(), rowText(events, 0, R.id.event_timestamp));
    }

    @Test
    public void editKeepsCategoryAndTime() throws Exception {
        openCategory(1);
        addEvent("Sprint", "100 m");
        EventEntity original = storedEvent(0);
        chooseOption(events, 0, R.id.edit);
        View dialog = dialog(activity);
        assertEquals("Edit Event", text(dialog, R.id.title));
        assertEquals("Sprint", text(dialog, R.id.name_input));
        View save = dialog.findViewById(R.id.button_add_new_event);
        // The Save button must keep at least its minimum width in the dialog layout.
        assertTrue(save.getWidth() >= save.getMinimumWidth());
        type(dialog, "Hurdles", "110 m");
        dialog.findViewById(R.id.button_add_new_event).performClick();
        await(() -> rowText(events, 0, R.id.category_name).equals("Hurdles"));
        assertEquals("110 m", rowText(events, 0, R.id.category_description));
        EventEntity edited = storedEvent(0);
        // An edit changes only name and description: id, category and creation time stay as they
        // were.
        assertEquals(original.getId(), edited.getId());
        assertEquals(original.getCategoryId(), edited.getCategoryId());
        assertEquals(original.getTimestamp(), edited.getTimestamp());
    }

    @Test
    public void deleteRemovesTheEvent() throws Exception {
        openCategory(1);
        addEvent("Sprint", "100 m");
        addEvent("Relay", "4 x 100 m");
        // Deleting row 0 removes Sprint and moves Relay up to row 0.
        chooseOption(events, 0, R.id.delete);
        await(() -> events.getChildCount() == 1);
        assertEquals("Relay", rowText(events, 0, R.id.category_name));
    }

    @Test
    public void tappedEventShowsItsScoresAndLastScore() throws Exception {
        openCategory(1);
        addEvent("Sprint", "100 m");
        int eventId = storedEvent(0).getId();
        List<ScoreEntity> scores = new ArrayList<>();
        // Thirty scores for the new event, with the loop index in two of their fields, so the
        // newest, i = 30, shows result 30 at position 29.
        for (int i = 1; i <= 30; i++) {
            scores.add(new ScoreEntity(0, i, i, eventId, 1, TimeHelper.getUnixTimestamp()));
        }
        App.getInstance().getRepository().saveScores(scores);
        // The test expects this -7 in the last score view, although no stored score holds that
        // value.
        App.getInstance().getRepository().updateStatusScoreId(-7);

        events.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView scoreList = activity.findViewById(R.id.score_recycler_view);
        // The adapter's count is used because the list lays out child views only for rows that fit
        // on screen.
        await(() -> scoreList.getAdapter().getItemCount() == 30 && "Sprint".equals(title()));
        await(() -> "-7".equals(text(activity.findViewById(R.id.last_score), R.id.last_score)));
        LinearLayoutManager layout = (LinearLayoutManager) scoreList.getLayoutManager();
        // The list ends up scrolled to its end, so the newest score, at position 29, is laid out
        // and visible.
        await(() -> layout.findLastVisibleItemPosition() == 29);
        View newest = layout.findViewByPosition(29);
        assertEquals("30", text(newest, R.id.score_result));
        assertEquals(scores.get(29).getTime(), text(newest, R.id.score_timestamp));
    }
}
