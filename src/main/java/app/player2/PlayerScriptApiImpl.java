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
    public final void onReady() {
        String name = "play";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s);", new Object[]{name, "true"})}), true, true);
    }

    @Override
    public final void onDurationChanged(double d) {
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s);", new Object[]{"seek", Double.valueOf(d)})}), true, true);
    }

    @Override
    public final void onVolumeChanged(float f) {
        String name = "setPlaybackRate";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s);", new Object[]{name, Float.valueOf(f)})}), true, true);
    }

    @Override
    public final void onError(String str) {
        String name = "load";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s)", new Object[]{name, str})}), true, true);
    }

    @Override
    public final void onSourceChanged(String str1, String str2) {
        StringBuilder sb = new StringBuilder("playerInstance.plugins.related.trigger('");
        sb.append(str1);
        sb.append("',");
        sb.append(str2);
        sb.append(");");
        webBridge.load(sb.toString(), true, true);
    }

    @Override
    public final void onPropertyChanged(String str, boolean z) {
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("set('%s', %s);", new Object[]{str, Boolean.valueOf(z)})}), true, true);
    }

    @Override
    public final void onTracksChanged(List<Cue2> list) {
        String name = "setCues";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s);", new Object[]{name, new CueSerializer().toJsonArray(list).toString()})}), true, true);
    }

    @Override
    public final void onPause() {
        String name = "pause";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s(%s);", new Object[]{name, "true"})}), true, true);
    }

    @Override
    public final void onBuffering(String str) {
        String str2;
        if (str != null) {
            str2 = String.format("resolvePromiseWithReplacement(%s)", new Object[]{str});
        } else {
            str2 = String.format("resolvePromise()", new Object[0]);
        }
        webBridge.load(str2, true, true);
    }

    @Override
    public final void onPlay() {
        String name = "stop";
        webBridge.load(String.format("playerInstance.%s", new Object[]{String.format("%s();", new Object[]{name})}), true, true);
    }

    @Override
    public final void onSeek() {
        webBridge.load(String.format("registerSDKPlaylistItemCallback()", new Object[0]), true, true);
    }

    @Override
    public final void onLoading() {
        webBridge.load("clearPlaylistItemCallback()", true, true);
    }

    @Override
    public final void onComplete() {
        webBridge.load(String.format("rejectPromise()", new Object[0]), true, true);
    }

    @Override
    public final void onStop() {
        webBridge.load("playerInstance.trigger('relatedReady', {});", true, true);
    }
}
