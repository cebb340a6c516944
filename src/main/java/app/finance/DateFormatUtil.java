/*
 * Formats an epoch-millisecond timestamp as year-month-day in the device's default time zone, with
 * no zero padding on month or day, using a new formatter on each call.
 */
package app.finance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {
    public static String formatDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        // 根据设备时区动态调整
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }
}
