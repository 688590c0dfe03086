/*
 * Turns a duration in seconds into clock text, such as "02:05" or "01:02:05", and into
 * spoken-style words built from localized labels.
 */
package player.controls;

import app.util.AppHelpers;
import app.player.locale.DurationLabels;

import java.util.concurrent.TimeUnit;

public final class TimeFormatter {
    public static String formatDuration(double duration) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Fractions are dropped, so 3725.9 is treated as 3725 seconds.
        long durationInSeconds = (long) duration;
        long durationInHours = timeUnit.toHours(durationInSeconds);
        long durationInMinutes = timeUnit.toMinutes(durationInSeconds);
        long durationInHoursToMinutes = TimeUnit.HOURS.toMinutes(durationInHours);
        // For 3725 seconds, the 62 total minutes minus the 60 minutes in 1 hour leaves 2.
        durationInMinutes -= durationInHoursToMinutes;
        // 3725 − (3600 + 120) leaves 5 seconds, so the result is "01:02:05".
        durationInSeconds -= TimeUnit.HOURS.toSeconds(durationInHours) + TimeUnit.MINUTES.toSeconds(durationInMinutes);
        return durationInHours == 0 ? String.format("%02d:%02d", durationInMinutes, durationInSeconds) : String.format("%02d:%02d:%02d", durationInHours, durationInMinutes, durationInSeconds);
    }

    public static String formatDurationWords(int duration, String language, DurationLabels labels) {
        // Reuses the clock text and reads it back; three parts mean hours are present. For 3605
        // seconds, "01:00:05" gives 1, 0 and 5.
        String[] timeParts = formatDuration(duration).split(":");
        boolean hasHours = timeParts.length == 3;
        int hours = hasHours ? Integer.parseInt(timeParts[0]) : 0;
        int minutes = Integer.parseInt(hasHours ? timeParts[1] : timeParts[0]);
        int seconds = Integer.parseInt(hasHours ? timeParts[2] : timeParts[1]);

        StringBuilder durationStringBuilder = new StringBuilder();
        // Zero parts are omitted, and a count of exactly 1 takes the singular label. Each part is
        // padded with spaces on both sides, so 3605 gives " 1 hour  5 seconds ". A zero duration
        // leaves the builder empty.
        if (hours > 0) {
            String hourString = hours == 1 ? labels.getHourText() : labels.getHoursText();
            durationStringBuilder.append(String.format(" %1$d %2$s ", hours, hourString));
        }
        if (minutes > 0) {
            String minuteString = minutes == 1 ? labels.getMinuteText() : labels.getMinutesText();
            durationStringBuilder.append(String.format(" %1$d %2$s ", minutes, minuteString));
        }
        if (seconds > 0) {
            String secondString = seconds == 1 ? labels.getSecondText() : labels.getSecondsText();
            durationStringBuilder.append(String.format(" %1$d %2$s ", seconds, secondString));
        }
        return AppHelpers.appendTwo(durationStringBuilder, " ", language);
    }
}
