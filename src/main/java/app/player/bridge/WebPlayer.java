/*
 * Declares the operations a web-facing player exposes: setup and teardown, transport controls,
 * seeking, volume and mute, audio, quality and subtitle selection, and getters that report
 * position, duration, buffering, tick data and track lists, several of them as floats or strings.
 */
package app.player.bridge;

import app.playback.error.PlayerFactory;

import java.util.Locale;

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

    void init(final String playlistItemJson, final String providerId, final int playlistIndex);

    boolean isAudioFile();

    void load();

    void mute(final boolean mute);

    void pause();


    PlayerFactory getEventDispatcher();

    void play();

    void seek(final float position);

    void setCurrentAudioTrack(final int index);

    void setCurrentQuality(final int index);

    void setPlaybackRate(final float playbackRate);

    void setProviderId(final String providerId);

    void setSource(final String sourceUrl, final String type, final String playlistItem, final float startTime, final boolean preload, final float playbackRate);

    void setSubtitlesTrack(final int index);

    void stop();

    boolean supports(final String config);

    void volume(final float volume);

    void setLocale(Locale locale);
}
