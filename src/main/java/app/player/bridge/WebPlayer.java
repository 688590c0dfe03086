package app.player.bridge;

import app.playback.error.PlayerFactory;

import java.util.Locale;

/**
 * Implementations supply every operation. Positions, durations, seeks, volume and rates are
 * floats. Track lists, quality levels and tick data come back as strings.
 */
public interface WebPlayer {
    void destroy();

    String getAudioTracks();

    int getBufferPercentage();

    int getCurrentAudioTrack();

    float getCurrentPositionJS();

    float getDurationJS();

    String getProviderId();

    String getQualityLevels();

    float getPositionJS();

    int getTickInterval();

    String getWebTickData();

    void init(final String p0, final String p1, final int p2);

    boolean isAudioFile();

    void load();

    void mute(final boolean p0);

    void pause();


    PlayerFactory getEventDispatcher();

    void play();

    void seek(final float p0);

    void setCurrentAudioTrack(final int p0);

    void setCurrentQuality(final int p0);

    void setPlaybackRate(final float p0);

    void setProviderId(final String p0);

    void setSource(final String p0, final String p1, final String p2, final float p3, final boolean p4, final float p5);

    void setSubtitlesTrack(final int p0);

    void stop();

    boolean supports(final String p0);

    void volume(final float p0);

    void setLocale(Locale locale);
}
