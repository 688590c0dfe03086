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
    public final void audioTracks(String providerId, JSONArray tracks, int currentIndex) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"audioTracks"}), String.format("'%s'", new Object[]{providerId}), tracks.toString(), String.valueOf(currentIndex));
    }

    @Override
    public final void error(String providerId, ErrorCode errorCode, int code, int errorId) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"error"}), String.format("'%s'", new Object[]{providerId}), String.format("'%s'", new Object[]{errorCode.name()}), String.valueOf(code), String.format("'%s'", new Object[]{String.valueOf(errorId)}));
    }

    @Override
    public final void itemLoaded(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"itemLoaded"}), String.format("'%s'", new Object[]{providerId}));
    }

    @Override
    public final void playbackRateChanged(String providerId, float rate) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"playbackRateChanged"}), String.format("'%s'", new Object[]{providerId}), String.valueOf(rate));
    }

    @Override
    public final void qualityChanged(String providerId, JSONArray levels, int currentIndex) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"qualityChanged"}), String.format("'%s'", new Object[]{providerId}), levels.toString(), String.valueOf(currentIndex));
    }

    @Override
    public final void seekableRangeChanged(String providerId, double d, double d2) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"seekableRangeChanged"}), String.format("'%s'", new Object[]{providerId}), String.valueOf(d), String.valueOf(d2));
    }

    @Override
    public final void seeked(String providerId, double position) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"seeked"}), String.format("'%s'", new Object[]{providerId}), String.valueOf(position));
    }

    @Override
    public final void seeking(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"seeking"}), String.format("'%s'", new Object[]{providerId}));
    }

    @Override
    public final void sendMetadata(String providerId, String metadata) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"metadata"}), String.format("'%s'", new Object[]{providerId}), metadata);
    }

    @Override
    public final void sendQualityLevels(String providerId, JSONArray levels) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"qualityLevels"}), String.format("'%s'", new Object[]{providerId}), levels.toString(), "0");
    }

    @Override
    public final void startTimers(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"startTimers"}), String.format("'%s'", new Object[]{providerId}));
    }

    @Override
    public final void state(String providerId, PlayerStateName playbackState) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"state"}), String.format("'%s'", new Object[]{providerId}), String.format("'%s'", new Object[]{playbackState.toString()}));
    }

    @Override
    public final void visualQuality(String providerId, boolean auto, QualityLevel qualityLevel, String reason) {
        String format = "'%s'";
        String event = String.format(format, new Object[]{"visualQuality"});
        String id = String.format(format, new Object[]{providerId});
        String mode = auto ? "auto" : "manual";
        this.mobileSdk.trigger(event, id, String.format(format, new Object[]{mode}), this.serializer.toJson(qualityLevel).toString(), String.format(format, new Object[]{reason}));
    }

    @Override
    public final void volume(String providerId, float volume) {
        this.mobileSdk.trigger(String.format("'%s'", new Object[]{"volume"}), String.format("'%s'", new Object[]{providerId}), String.valueOf(volume));
    }
}
