package ubiquitous.patpad;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import ubiquitous.patpad.db.AppDatabase;
import ubiquitous.patpad.services.ScoreService;
import ubiquitous.patpad.view.EventFragment;
import ubiquitous.patpad.view.MainActivity;

/**
 * What a user does on the screens, and waiting for the app: it writes on background threads
 * (AsyncTask, Room, the disk executor) and posts back to the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Robolectric keeps the app's classes loaded between tests, so the singletons of the previous
     * test's app are dropped, as a new process would start without them.
     */
    public static void newProcess() throws Exception {
        setStatic(AppDatabase.class, "sInstance", null);
        setStatic(DataRepository.class, "sInstance", null);
        setStatic(ScoreService.class, "isScanning", false);
        setStatic(EventFragment.class, "eventId", 0);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Observes the data until it holds a value that is wanted, and returns that value.
     */
    public static <T> T awaitValue(LiveData<T> data, Predicate<T> wanted) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        await(() -> value.get() != null && wanted.test(value.get()));
        return value.get();
    }

    /**
     * Opens the app from its launcher activity and waits for the seeded category.
     */
    public static MainActivity openApp() throws Exception {
        return openApp(Robolectric.buildActivity(MainActivity.class));
    }

    public static MainActivity openApp(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        RecyclerView list = activity.findViewById(R.id.categories_recycler_view);
        await(() -> list.getChildCount() == 1);
        return activity;
    }

    public static String rowText(RecyclerView list, int row, int textId) {
        return ((TextView) list.getChildAt(row).findViewById(textId)).getText().toString();
    }

    /**
     * Taps a row's options text and picks the item from the popup.
     */
    public static void chooseOption(RecyclerView list, int row, int itemId) {
        list.getChildAt(row).findViewById(R.id.text_view_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View dialog(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    public static void type(View dialog, String name, String description) {
        ((EditText) dialog.findViewById(R.id.name_input)).setText(name);
        ((EditText) dialog.findViewById(R.id.description_input)).setText(description);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
