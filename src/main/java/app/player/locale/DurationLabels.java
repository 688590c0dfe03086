package app.player.locale;

/** The player's localized labels: next-up texts, track labels and the duration words. */
public interface DurationLabels {
    String getNextUpText();

    String getNextUpCountdownText();

    String getAutoText();

    String getOffText();

    String getUnknownCcText();

    String getUnknownAudioTrackText();

    String getElapsedText();

    String getRemainingText();

    String getHourText();

    String getHoursText();

    String getMinuteText();

    String getMinutesText();

    String getSecondText();

    String getSecondsText();

    String getLanguageTag();
}
