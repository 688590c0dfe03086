package app.player2;

import app.player.ErrorCode;
import app.player.media.quality.QualityLevel;

import org.json.JSONArray;

public interface PlayerEventSink {
    void audioTracks(String str, JSONArray jSONArray, int i);

    void error(String str, ErrorCode errorCode, int i, int i2);

    void itemLoaded(String str);

    void playbackRateChanged(String str, float f);

    void qualityChanged(String str, JSONArray jSONArray, int i);

    void seekableRangeChanged(String str, double d, double d2);

    void seeked(String str, double d);

    void seeking(String str);

    void sendMetadata(String str, String str2);

    void sendQualityLevels(String str, JSONArray jSONArray);

    void startTimers(String str);

    void state(String str, PlayerStateName playbackState);

    void visualQuality(String str, boolean z, QualityLevel qualityLevel, String str2);

    void volume(String str, float f);
}
