/*
 * Events a player provider reports, each tagged with the provider id; JsPlayerEventSink forwards
 * each one to the web page through PlayerHost.trigger.
 */
package app.player2;

import app.player.ErrorCode;
import app.player.media.quality.QualityLevel;

import org.json.JSONArray;

public interface PlayerEventSink {
    void audioTracks(String providerId, JSONArray tracks, int currentIndex);

    /**
     * JsPlayerEventSink passes errorId to the page as a string and code as a number.
     */
    void error(String providerId, ErrorCode errorCode, int code, int errorId);

    void itemLoaded(String providerId);

    void playbackRateChanged(String providerId, float rate);

    void qualityChanged(String providerId, JSONArray levels, int currentIndex);

    void seekableRangeChanged(String providerId, double d, double d2);

    void seeked(String providerId, double position);

    void seeking(String providerId);

    void sendMetadata(String providerId, String metadata);

    /**
     * JsPlayerEventSink sends these with a current index of 0.
     */
    void sendQualityLevels(String providerId, JSONArray levels);

    void startTimers(String providerId);

    void state(String providerId, PlayerStateName playbackState);

    void visualQuality(String providerId, boolean auto, QualityLevel qualityLevel, String reason);

    void volume(String providerId, float volume);
}
