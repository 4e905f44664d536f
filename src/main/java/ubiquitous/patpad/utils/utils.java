package ubiquitous.patpad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Location bookkeeping of a BLE scan. From Android 6 a scan finds nothing while location is off,
 * unless the device proved otherwise: then the app marks location as not required.
 */
public class utils {

    private static final String PREFS_LOCATION_REQUIRED = "location_required";

    public static boolean isLocationRequired(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(PREFS_LOCATION_REQUIRED, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    public static void markLocationNotRequired(final Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(PREFS_LOCATION_REQUIRED, false).apply();
    }

    public static boolean isLocationEnabled(final Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
