package app.core.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Course validity as the dashboard shows it (the same count as HomeFragment.calculateDaysBetween
 * and MyCornerFragment.daysBetween): whole days from the later of start and today to end, both
 * "yyyy-MM-dd", e.g. "20 Days".
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String calculateDaysBetween(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);
            Date today = format.parse(format.format(new Date()));
            Date from = start.after(today) ? start : today;
            return Math.round((end.getTime() - from.getTime()) / (double) TimeUnit.DAYS.toMillis(1)) + " Days";
        } catch (ParseException e) {
            return "";
        }
    }
}
