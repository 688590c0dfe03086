/*
 * Turns native player events into PlayerHost.trigger calls, which reach the web page as
 * JavaScript. Each method wraps the event name and provider id in single quotes so the page gets
 * string literals. Numbers and JSON arrays go in as their literal text. The host picks its trigger
 * overload by argument count, from two to five.
 */
package app.player2;

import app.player.ErrorCode;
import app.player.media.quality.QualityLevel;
import app.serialization.QualityLevelSerializer;

import org.json.JSONArray;

public final class JsPlayerEventSink implements PlayerEventSink {
    private final PlayerHost mobileSdk;
    /**
     * Turns the QualityLevel in visualQuality into a JSON object whose text is passed as is.
     */
    private final QualityLevelSerializer serializer = new QualityLevelSerializer();

    public JsPlayerEventSink(PlayerHost mobileSdkTriggerImpl) {
        this.mobileSdk = mobileSdkTriggerImpl;
    }

    @Override
    public final void audioTracks(String providerId, JSONArray tracks, int currentIndex) {
        // JSONArray.toString gives an array literal the page reads directly, and currentIndex goes
        // in as a bare number, so 2 becomes the argument 2.
        this.mobileSdk.trigger(String.format("'%s'", "audioTracks"), String.format("'%s'", providerId), tracks.toString(), String.valueOf(currentIndex));
    }

    @Override
    public final void error(String providerId, ErrorCode errorCode, int code, int errorId) {
        // The error code name and errorId are quoted as strings while code stays numeric: errorId
        // 7 arrives as '7', code 7 as 7.
        this.mobileSdk.trigger(String.format("'%s'", "error"), String.format("'%s'", providerId), String.format("'%s'", errorCode.name()), String.valueOf(code), String.format("'%s'", String.valueOf(errorId)));
    }

    @Override
    public final void itemLoaded(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", "itemLoaded"), String.format("'%s'", providerId));
    }

    @Override
    public final void playbackRateChanged(String providerId, float rate) {
        this.mobileSdk.trigger(String.format("'%s'", "playbackRateChanged"), String.format("'%s'", providerId), String.valueOf(rate));
    }

    @Override
    public final void qualityChanged(String providerId, JSONArray levels, int currentIndex) {
        this.mobileSdk.trigger(String.format("'%s'", "qualityChanged"), String.format("'%s'", providerId), levels.toString(), String.valueOf(currentIndex));
    }

    @Override
    public final void seekableRangeChanged(String providerId, double d, double d2) {
        // Both range values are passed as Java decimal text, such as 12.5 and 300.0.
        this.mobileSdk.trigger(String.format("'%s'", "seekableRangeChanged"), String.format("'%s'", providerId), String.valueOf(d), String.valueOf(d2));
    }

    @Override
    public final void seeked(String providerId, double position) {
        this.mobileSdk.trigger(String.format("'%s'", "seeked"), String.format("'%s'", providerId), String.valueOf(position));
    }

    @Override
    public final void seeking(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", "seeking"), String.format("'%s'", providerId));
    }

    @Override
    public final void sendMetadata(String providerId, String metadata) {
        // metadata is inserted without quotes, so it must already be valid JavaScript, such as the
        // text of a JSON object.
        this.mobileSdk.trigger(String.format("'%s'", "metadata"), String.format("'%s'", providerId), metadata);
    }

    @Override
    public final void sendQualityLevels(String providerId, JSONArray levels) {
        // The levels are always sent with a fixed current index of 0.
        this.mobileSdk.trigger(String.format("'%s'", "qualityLevels"), String.format("'%s'", providerId), levels.toString(), "0");
    }

    @Override
    public final void startTimers(String providerId) {
        this.mobileSdk.trigger(String.format("'%s'", "startTimers"), String.format("'%s'", providerId));
    }

    @Override
    public final void state(String providerId, PlayerStateName playbackState) {
        // The state travels as its toString text inside quotes.
        this.mobileSdk.trigger(String.format("'%s'", "state"), String.format("'%s'", providerId), String.format("'%s'", playbackState.toString()));
    }

    @Override
    public final void visualQuality(String providerId, boolean auto, QualityLevel qualityLevel, String reason) {
        String format = "'%s'";
        String event = String.format(format, "visualQuality");
        String id = String.format(format, providerId);
        // The boolean becomes the quoted string 'auto' or 'manual', not a JavaScript boolean.
        String mode = auto ? "auto" : "manual";
        this.mobileSdk.trigger(event, id, String.format(format, mode), this.serializer.toJson(qualityLevel).toString(), String.format(format, reason));
    }

    @Override
    public final void volume(String providerId, float volume) {
        this.mobileSdk.trigger(String.format("'%s'", "volume"), String.format("'%s'", providerId), String.valueOf(volume));
    }
}
