/*
 * Drives the category list screen of MainActivity under Robolectric: the seeded first-start row,
 * and the add, cancel, edit and delete flows through the floating button dialog and each row's
 * option menu. Each test starts from AppTestSupport.newProcess and a freshly opened activity, and
 * the assertions count on the list then holding only the seeded category. Changes reach the list
 * after the click that causes them, so results are read through await.
 */
package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ubiquitous.patpad.AppTestSupport.await;
import static ubiquitous.patpad.AppTestSupport.chooseOption;
import static ubiquitous.patpad.AppTestSupport.dialog;
import static ubiquitous.patpad.AppTestSupport.openApp;
import static ubiquitous.patpad.AppTestSupport.rowText;
import static ubiquitous.patpad.AppTestSupport.text;
import static ubiquitous.patpad.AppTestSupport.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ubiquitous.patpad.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openTheApp() throws Exception {
        AppTestSupport.newProcess();
        activity = openApp();
        // Looked up once and shared by every test; rows are addressed by adapter position through
        // rowText.
        list = activity.findViewById(R.id.categories_recycler_view);
    }

    @Test
    public void firstStartListsTheSeededCategory() {
        assertEquals("My Trainings", rowText(list, 0, R.id.category_name));
        assertEquals("My personal trainings", rowText(list, 0, R.id.category_description));
    }

    @Test
    public void fabDialogAddsCategories() throws Exception {
        activity.findViewById(R.id.fab).performClick();
        View dialog = dialog(activity);
        assertEquals("Add Category", text(dialog, R.id.title));
        assertEquals("Add", text(dialog, R.id.button_add_category));
        View add = dialog.findViewById(R.id.button_add_category);
        // Guards the dialog layout: the Add button must be laid out at least as wide as its
        // minimum width.
        assertTrue(add.getWidth() >= add.getMinimumWidth());
        type(dialog, "Running", "Morning runs");
        dialog.findViewById(R.id.button_add_category).performClick();
        // The new row appears only after the save goes through, so the test waits for a second row
        // before reading row 1.
        await(() -> list.getChildCount() == 2);
        assertEquals("Running", rowText(list, 1, R.id.category_name));
        assertEquals("Morning runs", rowText(list, 1, R.id.category_description));
        // A successful add also dismisses the dialog.
        assertNull(dialog(activity));
    }

    @Test
    public void cancelAddsNothing() throws Exception {
        activity.findViewById(R.id.fab).performClick();
        View dialog = dialog(activity);
        type(dialog, "Running", "Morning runs");
        dialog.findViewById(R.id.button_cancel_add_category).performClick();
        assertNull(dialog(activity));
        // The pause and the already-true await give a stray insert time to reach the list, so a
        // count of one means cancel saved nothing, not that a save had not yet arrived.
        Thread.sleep(300);
        await(() -> true);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void editSavesTheNewTexts() throws Exception {
        chooseOption(list, 0, R.id.edit);
        View dialog = dialog(activity);
        assertEquals("Edit Category", text(dialog, R.id.title));
        assertEquals("Save", text(dialog, R.id.button_add_category));
        // Edit opens the same dialog, prefilled with the row's current texts and relabelled Save.
        assertEquals("My Trainings", text(dialog, R.id.name_input));
        assertEquals("My personal trainings", text(dialog, R.id.description_input));
        type(dialog, "Gym", "Weights");
        dialog.findViewById(R.id.button_add_category).performClick();
        await(() -> rowText(list, 0, R.id.category_name).equals("Gym"));
        assertEquals("Weights", rowText(list, 0, R.id.category_description));
        // Saving an edit rewrites row 0 in place instead of adding a row.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void deleteRemovesTheCategory() throws Exception {
        chooseOption(list, 0, R.id.delete);
        await(() -> list.getChildCount() == 0);
    }
}
