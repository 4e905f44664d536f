package ubiquitous.patpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ubiquitous.patpad.view.MainActivity;
import ubiquitous.patpad.view.ScannerActivity;

/**
 * Opens a launcher activity in Robolectric, the app's host, as a user would from the launcher, and
 * saves what the screen shows as a PNG under target/screens. Not part of the test run: start it
 * with -Dtest=StartApp#main or -Dtest=StartApp#scanner (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void main() throws Exception {
        show(Robolectric.buildActivity(MainActivity.class).setup().get(), "main");
    }

    @Test
    public void scanner() throws Exception {
        show(Robolectric.buildActivity(ScannerActivity.class).setup().get(), "scanner");
    }

    /**
     * Lets the app run for two seconds, as the system would between frames, then draws the window.
     */
    private static void show(Activity activity, String name) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
