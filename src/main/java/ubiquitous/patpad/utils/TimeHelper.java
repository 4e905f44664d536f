package ubiquitous.patpad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    /**
     * Seconds since the Unix epoch.
     */
    public static long getUnixTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Formats a timestamp in seconds with a SimpleDateFormat pattern, e.g. "HH:mm:ss".
     */
    public static String getDateFromUnixTimestamp(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp * 1000L));
    }
}
