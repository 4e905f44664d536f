package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static ubiquitous.patpad.AppTestSupport.await;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ubiquitous.patpad.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void firstStartShowsSeededCategory() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.categories_recycler_view);
        await(() -> list.getChildCount() == 1);
        TextView name = list.getChildAt(0).findViewById(R.id.category_name);
        assertEquals("My Trainings", name.getText().toString());
    }
}
