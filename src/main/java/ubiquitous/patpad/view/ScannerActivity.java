/*
 * Starts the scan in onResume and stops it in onPause, so the scan never outlives the visible
 * screen. mScanning is shared by startScan, stopScan and the callback: stopScan skips the scanner
 * call when nothing is running, and the callback ignores results once the scan has stopped. The
 * scanning indicator is visible only between start and stop.
 */
package ubiquitous.patpad.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import ubiquitous.patpad.R;
import ubiquitous.patpad.ble.adapter.ExtendedBluetoothDevice;
import ubiquitous.patpad.ble.profile.PatpadManager;

/**
 * Scans for pads advertising the Patpad service while it is shown, and opens the first one found
 * in PatpadActivity.
 */
public class ScannerActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate, so it is null before then.
     */
    @BindView(R.id.state_scanning)
    View mScanningView;

    private boolean mScanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }

    private void startScan() {
        // Low latency scans at the highest duty cycle. A report delay of 0 delivers each result at
        // once instead of in batches. With hardware filtering off, the library applies the UUID
        // filter in software.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setUseHardwareFilteringIfSupported(false)
                .build();
        final List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder()
                .setServiceUuid(new ParcelUuid(PatpadManager.PATP_UUID_SERVICE)).build());

        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, mScanCallback);
        // Set after startScan so that the callback and stopScan both see a scan as running.
        mScanning = true;
        mScanningView.setVisibility(View.VISIBLE);
    }

    private void stopScan() {
        if (mScanning) {
            BluetoothLeScannerCompat.getScanner().stopScan(mScanCallback);
            mScanning = false;
        }
        // Hides the indicator even when no scan was running.
        mScanningView.setVisibility(View.GONE);
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {
            // Only the first pad found opens; the scan stops before the next result.
            if (!mScanning) {
                return;
            }
            stopScan();
            final Intent intent = new Intent(ScannerActivity.this, PatpadActivity.class);
            // The scan result is wrapped for the intent, and PatpadActivity reads it back under
            // EXTRA_DEVICE.
            intent.putExtra(PatpadActivity.EXTRA_DEVICE, new ExtendedBluetoothDevice(result));
            startActivity(intent);
        }
    };
}
