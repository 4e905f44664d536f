/*
 * Tests scoring from the event screen: the floating button checks permissions, then Bluetooth,
 * then starts ScoreService. The service links to a pad, turns packets into scores and battery
 * readings and records them in status row 1; a second tap stops it and ends the event. Setup opens
 * event EVENT_ID of the seeded category, and startScoring plays the host's part by building the
 * started service itself. status() reads synchronously on a worker thread, so tests poll it
 * through await.
 */
package ubiquitous.patpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ubiquitous.patpad.AppTestSupport.await;
import static ubiquitous.patpad.AppTestSupport.openApp;
import static ubiquitous.patpad.AppTestSupport.rowText;
import static ubiquitous.patpad.AppTestSupport.text;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.StatusEntity;
import ubiquitous.patpad.services.ScoreService;
import ubiquitous.patpad.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

    /**
     * The event is found at row EVENT_ID - 1, that is 2, which counts on the seeded events being
     * listed by id from 1.
     */
    private static final int EVENT_ID = 3;

    /**
     * Kept so a test can save the activity's state and destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FloatingActionButton fab;
    private RecyclerView scores;

    /**
     * Opens the app, the seeded category and its event "Sprint", which replaces the seeded event
     * with that id and, by the cascade, its seeded scores.
     */
    @Before
    public void openTheEventScreen() throws Exception {
        AppTestSupport.newProcess();
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = openApp(controller);
        // Saving id 3 replaces the seeded event with that id.
        App.getInstance().getRepository().saveEvents(Arrays.asList(new EventEntity(EVENT_ID, "Sprint", "100 m", 1, 0)));
        ((RecyclerView) activity.findViewById(R.id.categories_recycler_view)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView events = activity.findViewById(R.id.event_recycler_view);
        int row = EVENT_ID - 1;
        // Waits until row 2 exists and already shows the new name before tapping it.
        await(() -> events.getChildCount() > row && "Sprint".equals(rowText(events, row, R.id.category_name)));
        events.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fab = activity.findViewById(R.id.fab);
        scores = activity.findViewById(R.id.score_recycler_view);
    }

    private int fabIcon() {
        // The resource id the button's icon was created from tells which icon is shown.
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    private StatusEntity status() throws Exception {
        StatusEntity[] status = new StatusEntity[1];
        // The synchronous read runs on its own thread and is joined, keeping database access off
        // the main thread; the one-element array carries the result out of the lambda.
        Thread reader = new Thread(() -> status[0] = App.getInstance().getRepository().loadStatusSync(1));
        reader.start();
        reader.join();
        return status[0];
    }

    private void grantPermissions() {
        // The three permissions the start check asks for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Taps start with everything granted and Bluetooth on; the host then starts the service the
     * app asked for.
     */
    private ServiceController<ScoreService> startScoring() throws Exception {
        grantPermissions();
        shadowOf(Pad.adapter()).setEnabled(true);
        fab.performClick();
        // Robolectric only records a started service, so the test checks the intent and then
        // builds, creates and starts ScoreService from it.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(ScoreService.class.getName(), started.getComponent().getClassName());
        // startCommand gets flags 0 and start id 1.
        ServiceController<ScoreService> service = Robolectric.buildService(ScoreService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void startAsksPermissionsThenBluetoothThenStartsTheService() throws Exception {
        assertEquals(R.drawable.ic_action_rocket, fabIcon());

        // With no permissions granted, the tap only requests them, with request code 100, and
        // starts no service.
        fab.performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        grantPermissions();
        shadowOf(Pad.adapter()).setEnabled(false);
        fab.performClick();
        // With permissions granted but Bluetooth off, the tap asks to enable it and still starts
        // nothing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bluetooth is needed. Enable now?", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        // Confirming the dialog enables the adapter.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pad.adapter().isEnabled());

        startScoring();
        // While scoring runs, the button shows the stop icon and the status records the event as
        // active.
        assertEquals(R.drawable.ic_action_playback_stop, fabIcon());
        await(() -> status().getLastEventId() == EVENT_ID && status().getIsEventActive());
    }

    /**
     * The process dies while the event screen is shown; the screen that a new process restores
     * starts scoring for its own event.
     */
    @Test
    public void screenRestoredInANewProcessStartsForItsEvent() throws Exception {
        Bundle state = new Bundle();
        // Saving state and destroying the activity before the new process mimics the system
        // killing the app with the screen open.
        controller.pause().saveInstanceState(state).stop().destroy();
        AppTestSupport.newProcess();
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        // Looked up again, since the old button belongs to the destroyed activity.
        fab = activity.findViewById(R.id.fab);
        startScoring();
        await(() -> status().getLastEventId() == EVENT_ID && status().getIsEventActive());
    }

    @Test
    public void padPacketsBecomeScoresAndBatteryLevel() throws Exception {
        startScoring();
        Pad pad = new Pad(true);
        pad.advertise();
        pad.acceptConnection();
        assertTrue(shadowOf(pad.gatt).isConnected());

        // Level 55 is set on the battery characteristic before the first packet; the screen shows
        // it as 55% on the primary light tint.
        pad.battery.setValue(new byte[]{55});
        pad.sendPacket(1, 5);
        await(() -> scores.getChildCount() == 1 && "55%".equals(text(activity.findViewById(R.id.battery), R.id.battery)));
        assertEquals("5", rowText(scores, 0, R.id.score_result));
        TextView battery = activity.findViewById(R.id.battery);
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryLight), battery.getBackgroundTintList().getDefaultColor());
        await(() -> "5".equals(text(activity.findViewById(R.id.last_score), R.id.last_score)));

        // too short, then a repeated counter: neither is a new score
        pad.battery.setValue(new byte[]{10});
        // A 14-byte packet, shorter than the 16 bytes sendPacket sends.
        pad.notify(pad.data, new byte[14]);
        pad.sendPacket(1, 9);
        // The status takes 9 as last score id from the repeated counter, while the item count
        // checked below shows no new row was added; level 10 switches the tint to the empty
        // colour.
        await(() -> "10%".equals(battery.getText().toString()) && status().getLastScoreId() == 9);
        assertEquals(activity.getResources().getColor(R.color.colorBatteryEmpty), battery.getBackgroundTintList().getDefaultColor());

        // A new counter, 2, adds the second score, its negative result carried through the packet
        // byte.
        pad.sendPacket(2, -3);
        await(() -> scores.getAdapter().getItemCount() == 2);
        assertEquals("-3", rowText(scores, 1, R.id.score_result));
        StatusEntity status = status();
        assertEquals(2, status.getLastScoreCount());
        assertEquals(-3, status.getLastScoreResult());
    }

    @Test
    public void stopEndsScanAndLinkAndEvent() throws Exception {
        ServiceController<ScoreService> service = startScoring();
        Pad pad = new Pad(true);
        pad.advertise();
        pad.acceptConnection();

        // The second tap stops the service and restores the start icon.
        fab.performClick();
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(ScoreService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(R.drawable.ic_action_rocket, fabIcon());
        // Destroying the service by hand runs its teardown, which the checks below rely on: scan
        // stopped, link disconnected and closed, event no longer active.
        service.destroy();

        assertTrue(shadowOf(Pad.adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertFalse(shadowOf(pad.gatt).isConnected());
        assertTrue(shadowOf(pad.gatt).isClosed());
        await(() -> !status().getIsEventActive());
    }
}
