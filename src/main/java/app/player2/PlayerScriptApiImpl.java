/*
 * Turns PlayerEvents commands into JavaScript statements on playerInstance or page helper
 * functions. Each statement goes to the MediaLoader with oneSided and canDefer true. Values are
 * formatted with String.format and inserted without escaping, so any string a caller passes must
 * already be valid JavaScript.
 */
package app.player2;

import app.player.core.api.model.cues.Cue2;
import player.bridge.CueSerializer;

import java.util.List;

public class PlayerScriptApiImpl implements PlayerEvents {
    private static final String TAG = "e0";
    private final MediaLoader webBridge;

    public PlayerScriptApiImpl(MediaLoader webScriptRunner) {
        this.webBridge = webScriptRunner;
    }

    @Override
    public final void play() {
        String name = "play";
        // The nested formats give playerInstance.play(true);.
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s);", name, "true")), true, true);
    }

    @Override
    public final void seek(double position) {
        // %s prints the double in Java form: 12.5 gives playerInstance.seek(12.5);.
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s);", "seek", position)), true, true);
    }

    @Override
    public final void setPlaybackRate(float rate) {
        String name = "setPlaybackRate";
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s);", name, rate)), true, true);
    }

    @Override
    public final void load(String item) {
        String name = "load";
        // item is inserted as is, so it must be JavaScript, such as the JSON text of a media item.
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s)", name, item)), true, true);
    }

    @Override
    public final void triggerRelated(String event, String payload) {
        // event is placed inside single quotes, while payload goes in verbatim.
        StringBuilder sb = new StringBuilder("playerInstance.plugins.related.trigger('");
        sb.append(event);
        sb.append("',");
        sb.append(payload);
        sb.append(");");
        webBridge.load(sb.toString(), true, true);
    }

    @Override
    public final void set(String property, boolean value) {
        // set("fullscreen", true) yields playerInstance.set('fullscreen', true);.
        webBridge.load(String.format("playerInstance.%s", String.format("set('%s', %s);", property, value)), true, true);
    }

    @Override
    public final void setCues(List<Cue2> cues) {
        String name = "setCues";
        // The cues are serialized to a JSON array literal that becomes the single argument of
        // setCues.
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s);", name, new CueSerializer().toJsonArray(cues).toString())), true, true);
    }

    @Override
    public final void pause() {
        String name = "pause";
        webBridge.load(String.format("playerInstance.%s", String.format("%s(%s);", name, "true")), true, true);
    }

    @Override
    public final void resolvePromise(String replacement) {
        String script;
        // A non-null replacement is passed to resolvePromiseWithReplacement as JavaScript text;
        // null calls resolvePromise() with no argument.
        if (replacement != null) {
            script = String.format("resolvePromiseWithReplacement(%s)", replacement);
        } else {
            script = String.format("resolvePromise()", new Object[0]);
        }
        webBridge.load(script, true, true);
    }

    @Override
    public final void stop() {
        String name = "stop";
        webBridge.load(String.format("playerInstance.%s", String.format("%s();", name)), true, true);
    }

    @Override
    public final void registerPlaylistItemCallback() {
        webBridge.load(String.format("registerSDKPlaylistItemCallback()", new Object[0]), true, true);
    }

    @Override
    public final void clearPlaylistItemCallback() {
        webBridge.load("clearPlaylistItemCallback()", true, true);
    }

    @Override
    public final void rejectPromise() {
        webBridge.load(String.format("rejectPromise()", new Object[0]), true, true);
    }

    @Override
    public final void triggerRelatedReady() {
        webBridge.load("playerInstance.trigger('relatedReady', {});", true, true);
    }
}
