/*
 * Holds the error code and message for an error view and toggles its visibility. attach registers
 * for setup errors, playback errors and playlist-item changes, and resets the message to empty and
 * the code to -1; detach removes the same three listeners. A playback or playlist error copies the
 * event's message and code and shows the view, while a new playlist item hides it and restores the
 * reset values. destroy clears the bus references, so it comes after detach.
 */
package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.config.PlayerConfig;
import app.player.events.ErrorEvent;
import app.player.events.PlaybackErrorEvent;
import app.player.event.PlayerEvent;
import app.player.events.listeners.AdPlayListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.events.listeners.PlaylistErrorListener;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.PlaybackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.SetupEventType;

public final class ErrorViewModel extends ControlPresenter implements AdPlayListener, PlayerEventListener, PlaylistErrorListener {
    private SetupEventSource setupBus;
    private PlaybackEventSource errorBus;
    private EventDispatcher playlistBus;
    /**
     * An empty message with code -1 is the no-error state set by attach and onItemChanged; before
     * attach neither LiveData holds a value.
     */
    private MutableLiveData<Integer> code;
    private MutableLiveData<String> message;

    public ErrorViewModel(@NonNull SetupEventSource setupBus, @NonNull EventHub eventHub, @NonNull PlaybackEventSource errorBus, @NonNull EventDispatcher playlistBus) {
        super(eventHub);
        this.errorBus = errorBus;
        this.playlistBus = playlistBus;
        this.setupBus = setupBus;
        this.message = new MutableLiveData<>();
        this.code = new MutableLiveData<>();
    }

    @Override
    public final void detach() {
        super.detach();
        this.setupBus.removeListener(SetupEventType.SETUP_ERROR, this);
        this.errorBus.removeListener(PlaybackEventType.ERROR, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.errorBus = null;
        this.playlistBus = null;
        this.setupBus = null;
    }

    @NonNull
    public final LiveData<Integer> getCode() {
        return this.code;
    }

    @NonNull
    public final LiveData<String> getMessage() {
        return this.message;
    }

    @Override
    public final void onPlaybackError(@NonNull PlaybackErrorEvent event) {
        // Message and code are set before setVisible(true), so anything reacting to visibility
        // reads the new error.
        this.message.setValue(event.getMessage());
        this.code.setValue(event.getCode());
        this.setVisible(true);
    }

    @Override
    public final void onItemChanged(@NonNull PlayerEvent event) {
        // Hiding first and then clearing means the reset values land while the view is already
        // hidden.
        this.setVisible(false);
        this.message.setValue("");
        this.code.setValue(-1);
    }

    @Override
    public final void onPlaylistError(@NonNull ErrorEvent event) {
        this.message.setValue(event.getMessage());
        this.code.setValue(event.getCode());
        this.setVisible(true);
    }

    @Override
    public final void attach(@NonNull PlayerConfig config) {
        super.attach(config);
        this.setupBus.addListener(SetupEventType.SETUP_ERROR, this);
        this.errorBus.addListener(PlaybackEventType.ERROR, this);
        this.playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        // These reset values match those in onItemChanged, so a fresh attach looks the same as
        // moving to a new item.
        this.message.setValue("");
        this.code.setValue(-1);
    }
}
