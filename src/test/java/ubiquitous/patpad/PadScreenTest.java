/*
 * Covers the path from scan to pad screen: ScannerActivity opens PatpadActivity for the first pad
 * found, and the pad screen shows connection states, stores and shows scores from packets, writes
 * the LED characteristic, and closes on home, on link loss or when the pad lacks the Patpad
 * service. Each test starts from a new process with the Bluetooth adapter enabled, and Pad plays
 * the device.
 */
package ubiquitous.patpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ubiquitous.patpad.AppTestSupport.await;
import static ubiquitous.patpad.AppTestSupport.awaitValue;
import static ubiquitous.patpad.AppTestSupport.text;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ubiquitous.patpad.ble.adapter.ExtendedBluetoothDevice;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.view.PatpadActivity;
import ubiquitous.patpad.view.ScannerActivity;
import ubiquitous.patpad.viewmodel.PatpadViewModel;

@RunWith(RobolectricTestRunner.class)
public class PadScreenTest {

    @Before
    public void bluetoothOn() throws Exception {
        AppTestSupport.newProcess();
        shadowOf(Pad.adapter()).setEnabled(true);
    }

    /**
     * Starts the scanner from its launcher entry, lets the pad advertise and opens the pad screen
     * the scanner asked for.
     */
    private PatpadActivity findAndOpen(Pad pad) throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        pad.advertise();
        // Robolectric records the activity the scanner started without launching it, so the intent
        // is replayed to build the pad screen.
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        return Robolectric.buildActivity(PatpadActivity.class, opened).setup().get();
    }

    @Test
    public void scannerOpensTheFirstPadFound() throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.state_scanning).getVisibility());

        new Pad(true).advertise();
        // After its first result the scanner hides the scanning indicator and stops scanning,
        // leaving no scan callbacks registered.
        assertEquals(View.GONE, scanner.findViewById(R.id.state_scanning).getVisibility());
        assertTrue(shadowOf(Pad.adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PatpadActivity.class.getName(), opened.getComponent().getClassName());
        ExtendedBluetoothDevice device = opened.getParcelableExtra(PatpadActivity.EXTRA_DEVICE);
        assertEquals(Pad.ADDRESS, device.getAddress());
        assertEquals(Pad.NAME, device.getName());
    }

    @Test
    public void padScreenShowsStatesScoresAndDrivesTheLed() throws Exception {
        DataRepository repo = App.getInstance().getRepository();
        // Waiting on category 1 makes sure seeding has run before event 4 is saved in it.
        awaitValue(repo.loadCategory(1), category -> true);
        repo.saveEvents(Arrays.asList(new EventEntity(4, "Relay", "", 1, 0)));
        // With the status pointing at event 4, the packets below are expected to be stored under
        // that event.
        repo.updateStatusEventId(4);

        Pad pad = new Pad(true);
        PatpadActivity activity = findAndOpen(pad);
        assertEquals(Pad.NAME, activity.getSupportActionBar().getTitle());
        assertEquals(Pad.ADDRESS, activity.getSupportActionBar().getSubtitle());
        // Before the pad accepts the connection, the screen shows the connecting state.
        assertEquals(activity.getString(R.string.state_connecting), text(activity.getWindow().getDecorView(), R.id.connection_state));

        pad.acceptConnection();
        View screen = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.device_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_container).getVisibility());
        // Once services are discovered, the state text names the pad.
        assertEquals(activity.getString(R.string.state_discovering_services_completed, Pad.NAME), text(screen, R.id.connection_state));

        // Counter 1 with result 4, then counter 2 with result 6: each new counter shows its result
        // and adds a stored score.
        pad.sendPacket(1, 4);
        await(() -> "4".equals(text(screen, R.id.score_state)));
        pad.sendPacket(2, 6);
        await(() -> "6".equals(text(screen, R.id.score_state)));
        List<ScoreEntity> stored = awaitValue(repo.loadScores(4), list -> list.size() == 2);
        assertEquals(6, stored.get(1).getResult());
        // The stored count is the packet's counter, here 2.
        assertEquals(2, stored.get(1).getScoreCount());

        ViewModelProviders.of(activity).get(PatpadViewModel.class).toggleLED(true);
        // Turning the LED on writes the single byte 1 to the pad.
        assertArrayEquals(new byte[]{1}, shadowOf(pad.gatt).getLatestWrittenBytes());

        // The home button finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkLossClosesThePadScreen() throws Exception {
        Pad pad = new Pad(true);
        PatpadActivity activity = findAndOpen(pad);
        pad.acceptConnection();
        assertFalse(activity.isFinishing());
        pad.dropLink();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void padWithoutPatpadServiceIsDisconnected() throws Exception {
        Pad pad = new Pad(false);
        PatpadActivity activity = findAndOpen(pad);
        pad.acceptConnection();
        // A pad without the Patpad service is disconnected, its details are never shown and the
        // screen closes.
        assertFalse(shadowOf(pad.gatt).isConnected());
        assertEquals(View.GONE, activity.findViewById(R.id.device_container).getVisibility());
        assertTrue(activity.isFinishing());
    }
}
