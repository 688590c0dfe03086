/*
 * Tracks whether an ad break is playing and exposes that, along with a separate visibility flag,
 * as LiveData for a display surface. The constructor subscribes to playlist-item events and to
 * ad-break start and end events. A break start sets adPlaying true; a break end or a new playlist
 * item sets it back to false. destroy unsubscribes from both buses, and display clicks are passed
 * to the web player as a script run through the bridge.
 */
package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.events.AdBreakEvent;
import app.player.events.AdStartEvent;
import app.player.event.PlayerEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdStartListener;
import app.player.events.listeners.PlayerEventListener;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.types.AdEventType;
import app.player2.events.types.EventType;
import app.player2.web.WebBridge;

import org.json.JSONObject;

public final class AdDisplayViewModel extends ControlPresenter implements AdStartListener, AdBreakListener, PlayerEventListener {
    private final WebBridge webBridge;
    private final EventDispatcher playlistBus;
    @Nullable
    private AdEventSource adBus;
    @NonNull
    private MutableLiveData<Boolean> visibility = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<Boolean> adPlaying = new MutableLiveData<>();

    public AdDisplayViewModel(@NonNull EventHub eventHub, @NonNull WebBridge bridge, @NonNull EventDispatcher playlistBus, @NonNull AdEventSource adBus) {
        super(eventHub);
        this.webBridge = bridge;
        this.playlistBus = playlistBus;
        this.adBus = adBus;
        // The visibility LiveData starts true while the inherited visible state is set false, so
        // the two start out different; isVisible reports neither of them but the inherited
        // attached field.
        this.visibility.setValue(true);
        this.setVisible(false);
        this.adPlaying.setValue(false);
        playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        adBus.addListener(AdEventType.AD_BREAK_START, this);
        adBus.addListener(AdEventType.AD_BREAK_END, this);
    }

    public final boolean isVisible() {
        return this.attached;
    }

    @NonNull
    public final LiveData<Boolean> getAdPlaying() {
        return this.adPlaying;
    }

    @NonNull
    public final LiveData<Boolean> getVisibility() {
        return this.visibility;
    }

    @Override
    public final void onItemChanged(@NonNull PlayerEvent event) {
        // A new item can arrive in the middle of a break, so the ad flag is reset here as well as
        // on a break end.
        this.adPlaying.setValue(false);
    }

    public final void setVisibility(boolean visible) {
        this.visibility.setValue(visible);
    }

    @Override
    public final void onAdBreakEnd(@NonNull AdStartEvent event) {
        this.adPlaying.setValue(false);
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
        // Both ad event types are removed before adBus is cleared, because removal needs the
        // reference.
        this.adBus.removeListener(AdEventType.AD_BREAK_START, this);
        this.adBus.removeListener(AdEventType.AD_BREAK_END, this);
        this.adBus = null;
    }

    // Fires the web player's displayClick event with an empty payload
    public final void sendDisplayClick() {
        JSONObject empty = new JSONObject();
        String event = "displayClick";
        // The empty JSONObject renders as {}, so the finished script reads
        // playerInstance.trigger('displayClick', {});
        String triggerCall = String.format("trigger('%s', %s);", event, empty);
        String playerScript = String.format("playerInstance.%s", triggerCall);
        this.webBridge.scriptRunner.load(playerScript,true,true);
    }

    @Override
    public final void onAdBreakStart(@NonNull AdBreakEvent event) {
        this.adPlaying.setValue(true);
    }
}
