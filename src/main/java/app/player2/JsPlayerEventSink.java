package app.player2;

import app.player.ErrorCode;
import app.player.media.quality.QualityLevel;
import app.serialization.QualityLevelSerializer;

import org.json.JSONArray;

public final class JsPlayerEventSink implements PlayerEventSink {
    private final PlayerHost mobileSdk;
    private final QualityLevelSerializer serializer = new QualityLevelSerializer();

    public JsPlayerEventSink(PlayerHost mobileSdkTriggerImpl) {
        this.mobileSdk = mobileSdkTriggerImpl;
    }

    @Override
    public final void audioTracks(String str1, JSONArray jSONArray, int i) {
        this.mobileSdk.setMetadata(String.format("'%s'", new Object[]{"audioTracks"}), String.format("'%s'", new Object[]{str1}), jSONArray.toString(), String.valueOf(i));
    }

    @Override
    public final void error(String str, ErrorCode errorCode, int i, int i2) {
        this.mobileSdk.setSourceWithOptions(String.format("'%s'", new Object[]{"error"}), String.format("'%s'", new Object[]{str}), String.format("'%s'", new Object[]{errorCode.name()}), String.valueOf(i), String.format("'%s'", new Object[]{String.valueOf(i2)}));
    }

    @Override
    public final void itemLoaded(String str) {
        this.mobileSdk.initPlayer(String.format("'%s'", new Object[]{"itemLoaded"}), String.format("'%s'", new Object[]{str}));
    }

    @Override
    public final void playbackRateChanged(String str, float f) {
        this.mobileSdk.setSource(String.format("'%s'", new Object[]{"playbackRateChanged"}), String.format("'%s'", new Object[]{str}), String.valueOf(f));
    }

    @Override
    public final void qualityChanged(String str, JSONArray jSONArray, int i) {
        this.mobileSdk.setMetadata(String.format("'%s'", new Object[]{"qualityChanged"}), String.format("'%s'", new Object[]{str}), jSONArray.toString(), String.valueOf(i));
    }

    @Override
    public final void seekableRangeChanged(String str, double d, double d2) {
        this.mobileSdk.setMetadata(String.format("'%s'", new Object[]{"seekableRangeChanged"}), String.format("'%s'", new Object[]{str}), String.valueOf(d), String.valueOf(d2));
    }

    @Override
    public final void seeked(String str, double d) {
        this.mobileSdk.setSource(String.format("'%s'", new Object[]{"seeked"}), String.format("'%s'", new Object[]{str}), String.valueOf(d));
    }

    @Override
    public final void seeking(String str) {
        this.mobileSdk.initPlayer(String.format("'%s'", new Object[]{"seeking"}), String.format("'%s'", new Object[]{str}));
    }

    @Override
    public final void sendMetadata(String str, String str2) {
        this.mobileSdk.setSource(String.format("'%s'", new Object[]{"metadata"}), String.format("'%s'", new Object[]{str}), str2);
    }

    @Override
    public final void sendQualityLevels(String str, JSONArray jSONArray) {
        this.mobileSdk.setMetadata(String.format("'%s'", new Object[]{"qualityLevels"}), String.format("'%s'", new Object[]{str}), jSONArray.toString(), "0");
    }

    @Override
    public final void startTimers(String str) {
        this.mobileSdk.initPlayer(String.format("'%s'", new Object[]{"startTimers"}), String.format("'%s'", new Object[]{str}));
    }

    @Override
    public final void state(String str, PlayerStateName playbackState) {
        this.mobileSdk.setSource(String.format("'%s'", new Object[]{"state"}), String.format("'%s'", new Object[]{str}), String.format("'%s'", new Object[]{playbackState.toString()}));
    }

    @Override
    public final void visualQuality(String str, boolean z, QualityLevel qualityLevel, String str2) {
        String str3 = "visualQuality";
        String str4 = "'%s'";
        String event = String.format(str4, new Object[]{str3});
        String id = String.format(str4, new Object[]{str});
        String str5 = z ? "auto" : "manual";
        this.mobileSdk.setSourceWithOptions(event, id, String.format("'%s'", new Object[]{str5}), this.serializer.toJson(qualityLevel).toString(), String.format(str4, new Object[]{str2}));
    }

    @Override
    public final void volume(String str, float f) {
        this.mobileSdk.setSource(String.format("'%s'", new Object[]{"volume"}), String.format("'%s'", new Object[]{str}), String.valueOf(f));
    }
}
