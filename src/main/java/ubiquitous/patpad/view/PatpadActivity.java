/*
 * Shows one Bluetooth pad that was picked on another screen. It reads the device from the
 * launching intent and puts the device's name and address in the toolbar. It then asks
 * PatpadViewModel to connect and lets that view model's LiveData drive the screen. The progress
 * container gives way to the device container once the device is ready, and the connection text
 * and score follow their streams. A report of disconnection closes the activity.
 */
package ubiquitous.patpad.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ubiquitous.patpad.R;
import ubiquitous.patpad.ble.adapter.ExtendedBluetoothDevice;
import ubiquitous.patpad.viewmodel.PatpadViewModel;

public class PatpadActivity extends AppCompatActivity
{
    /**
     * Intent extra key under which the launching screen must put a parcelable
     * ExtendedBluetoothDevice; onCreate reads it without a null check.
     */
    public static final String EXTRA_DEVICE = "ubiquitous.patpad.EXTRA_DEVICE";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patpad);

        ExtendedBluetoothDevice device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        String deviceName = device.getName();
        String deviceAddress = device.getAddress();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(deviceName);
        getSupportActionBar().setSubtitle(deviceAddress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ViewModelProviders keeps one PatpadViewModel per activity across configuration changes,
        // so the connection lives in the view model rather than in the activity.
        PatpadViewModel viewModel = ViewModelProviders.of(this).get(PatpadViewModel.class);
        viewModel.connect(device);

        final TextView scoreState = findViewById(R.id.score_state);
        final LinearLayout progressContainer = findViewById(R.id.progress_container);
        final TextView connectionState = findViewById(R.id.connection_state);
        final View deviceContainer = findViewById(R.id.device_container);

        // The emitted value is ignored; any emission counts as the ready signal.
        viewModel.isDeviceReady().observe(this, v -> {
            progressContainer.setVisibility(View.GONE);
            deviceContainer.setVisibility(View.VISIBLE);
        });

        viewModel.getConnectionState().observe(this, connectionState::setText);

        viewModel.isConnected().observe(this, isConnected -> {
            // Any false value, whether from disconnecting, a disconnect or link loss, ends the
            // screen.
            if (!isConnected)
                finish();
        });

        viewModel.getScoreState().observe(this, (Integer score) -> scoreState.setText(String.valueOf(score)));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        final int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Returning false leaves other menu items to normal framework handling.
        return false;
    }
}
