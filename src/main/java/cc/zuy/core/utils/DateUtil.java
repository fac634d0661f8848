package cc.zuy.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for dates written "yyyy-M-d" (not zero-padded, e.g. "2024-3-1").
 */
public class DateUtil {

    /**
     * Day of the week of the date: 1 = Monday ... 7 = Sunday.
     */
    public static int getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(dateToStamp(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    /**
     * Epoch milliseconds of the start of the date, local time.
     */
    public static long dateToStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
    }
}
