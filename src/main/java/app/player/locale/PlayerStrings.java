/*
 * Turns each player label request into one string resource lookup. The lookup goes through the
 * stored context at call time, so the text follows whatever configuration that context's resources
 * carry when asked. The singular and plural forms for hours, minutes and seconds are separate
 * getters, and the caller picks which one fits a value. The language tag alone ignores the
 * context.
 */
package app.player.locale;

import android.content.Context;

import com.quarofen.app.R;

import java.util.Locale;

/**
 * An implementation of {@link DurationLabels} that uses Android strings obtained from a
 * provided {@link android.content.Context}.
 */
public final class PlayerStrings implements DurationLabels {

    /**
     * Every getter except getLanguageTag resolves through this context, so it must be non-null for
     * them to work.
     */
    private final Context context;

    public PlayerStrings(Context context) {
        this.context = context;
    }

    @Override
    public final String getNextUpText() {
        return context.getString(R.string.jwplayer_next_up);
    }

    @Override
    public final String getNextUpCountdownText() {
        return context.getString(R.string.jwplayer_next_up_countdown);
    }

    @Override
    public final String getAutoText() {
        return context.getString(R.string.jwplayer_auto);
    }

    @Override
    public final String getOffText() {
        return context.getString(R.string.jwplayer_off);
    }

    @Override
    public final String getUnknownCcText() {
        return context.getString(R.string.jwplayer_unknown_cc);
    }

    @Override
    public final String getUnknownAudioTrackText() {
        return context.getString(R.string.jwplayer_unknown_audiotrack);
    }

    @Override
    public final String getElapsedText() {
        return context.getString(R.string.jwplayer_elapsed);
    }

    @Override
    public final String getRemainingText() {
        return context.getString(R.string.jwplayer_remaining);
    }

    @Override
    public final String getHourText() {
        // This is the singular form; getHoursText below supplies the plural, and the caller
        // decides which one fits the number shown.
        return context.getString(R.string.jwplayer_hour);
    }

    @Override
    public final String getHoursText() {
        return context.getString(R.string.jwplayer_hours);
    }

    @Override
    public final String getMinuteText() {
        return context.getString(R.string.jwplayer_minute);
    }

    @Override
    public final String getMinutesText() {
        return context.getString(R.string.jwplayer_minutes);
    }

    @Override
    public final String getSecondText() {
        return context.getString(R.string.jwplayer_second);
    }

    @Override
    public final String getSecondsText() {
        return context.getString(R.string.jwplayer_seconds);
    }

    @Override
    public final String getLanguageTag() {
        // This uses the JVM default locale, which can differ from the locale of the context's
        // resources; Locale.US gives "en-US".
        return Locale.getDefault().toLanguageTag();
    }
}
