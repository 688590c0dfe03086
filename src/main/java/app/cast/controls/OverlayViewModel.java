/*
 * Supplies an overlay's title, description, poster and two visibility flags from player events.
 * attach seeds empty text, takes the flags from the config and subscribes to the playlist,
 * playback, setup, ad, fullscreen and cast buses; detach removes those subscriptions. A new
 * playlist item refreshes the metadata. Ready and buffering events show the overlay and an error
 * hides it. Play, completion and playback-changed events keep it shown only for audio-only media
 * or while forceVisible is set. destroy clears every bus and the player, so it comes after detach.
 */
package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.config.PlayerConfig;
import app.player.core.api.events.BufferingEvent;
import app.player.events.CastingStateEvent;
import app.player.events.CompleteEvent;
import app.player.events.FullscreenEvent;
import app.player.core.api.events.PlayEvent;
import app.player.events.PlaybackErrorEvent;
import app.player.events.PlaybackEvent;
import app.player.event.PlayerEvent;
import app.player.events.ReadyEvent;
import app.player.core.api.events.listeners.BufferingListener;
import app.player.events.listeners.CastAvailableListener;
import video.player.sdk.api.events.listeners.ErrorListener2;
import app.player.events.listeners.FullscreenListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.events.listeners.PlayerReadyListener;
import app.listeners.PlaybackListener;
import app.player.events.listeners.PlaybackStateListener;
import app.player.events.listeners.PlaylistErrorListener;
import app.player2.PlayerController;
import app.player.bridge.ExoPlayerProvider;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.CastEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.FullscreenEventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.SetupEventType;

public final class OverlayViewModel extends ControlPresenter implements PlaybackStateListener, PlaybackListener, ErrorListener2, FullscreenListener, CastAvailableListener, BufferingListener, PlayerEventListener, PlayerReadyListener, PlaylistErrorListener {
    @Nullable
    private PlaybackEventSource playbackBus;
    @Nullable
    private EventDispatcher playlistBus;
    @Nullable
    private AdEventSource adBus;
    @Nullable
    private SetupEventSource setupBus;
    @Nullable
    private FullscreenEventSource fullscreenBus;
    @Nullable
    private CastEventSource castBus;
    @Nullable
    private PlayerController player;
    @NonNull
    private MutableLiveData<String> titleData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<Boolean> visibleData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<String> descriptionData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<Boolean> overlayHiddenData = new MutableLiveData<>();
    @NonNull
    private MutableLiveData<String> posterData = new MutableLiveData<>();
    /**
     * Taken from the casting state in onCastAvailable, but only while a poster is present; it is
     * ORed into the play, completion and playback-changed checks.
     */
    private boolean forceVisible = false;

    public OverlayViewModel(@NonNull PlayerController player, @NonNull PlaybackEventSource playerBus, @NonNull EventDispatcher playlistBus, @NonNull SetupEventSource readyBus, @NonNull EventHub eventHub, @NonNull AdEventSource beforePlayBus, @NonNull FullscreenEventSource fullscreenBus, @NonNull CastEventSource castBus) {
        super(eventHub);
        this.playbackBus = playerBus;
        this.playlistBus = playlistBus;
        this.adBus = beforePlayBus;
        this.setupBus = readyBus;
        this.fullscreenBus = fullscreenBus;
        this.castBus = castBus;
        this.player = player;
    }

    @NonNull
    public final LiveData<String> getDescription() {
        return this.descriptionData;
    }

    @NonNull
    public final LiveData<String> getPoster() {
        return this.posterData;
    }

    @NonNull
    public final LiveData<String> getTitle() {
        return this.titleData;
    }

    @NonNull
    public final LiveData<Boolean> getVisible2() {
        return this.visibleData;
    }

    @Override
    public final void onPlaybackStateChanged(@NonNull CompleteEvent event) {
        // The provider is cast to ExoPlayerProvider, so it must be that type or the cast throws;
        // the overlay stays for audio-only media or when forceVisible is set.
        this.setVisible(((ExoPlayerProvider) this.player.providerSource.getProvider()).isAudioOnly() || this.forceVisible);
    }

    @NonNull
    public final LiveData<Boolean> getHidden() {
        return this.overlayHiddenData;
    }

    @Override
    public final void onPlaybackError(@NonNull PlaybackErrorEvent event) {
        this.setVisible(false);
    }

    @Override
    public final void onItemChanged(@NonNull PlayerEvent event) {
        // getPlaylistItem() must not be null. Each missing field becomes an empty string, so these
        // LiveData never carry null from here.
        String title = event.getPlaylistItem().getTitle();
        String safeTitle = title != null ? title : "";

        String description = event.getPlaylistItem().getDescription();
        String safeDescription = description != null ? description : "";

        String poster = event.getPlaylistItem().getImage();
        String safePoster = poster != null ? poster : "";

        this.titleData.setValue(safeTitle);
        this.descriptionData.setValue(safeDescription);
        // Protocol-relative poster URLs get an explicit scheme
        if (safePoster.startsWith("//")) {
            safePoster = "https:".concat(safePoster);
        }
        this.posterData.setValue(safePoster);
    }

    @Override
    public final void onPlaybackChanged(@NonNull PlaybackEvent event) {
        // Like onPlay and the completion handler, this honours forceVisible.
        this.setVisible(((ExoPlayerProvider) this.player.providerSource.getProvider()).isAudioOnly() || this.forceVisible);
    }

    @Override
    public final void onBuffering(@NonNull BufferingEvent event) {
        // Buffering always shows the overlay, whatever the audio-only and forceVisible states are.
        this.setVisible(true);
    }

    @Override
    public final void onFullscreen(@NonNull FullscreenEvent event) {
        // Both flags take the opposite of fullscreen: entering fullscreen sets hidden and visible
        // to false, and leaving sets both to true.
        this.overlayHiddenData.setValue(!event.isFullscreen());
        this.visibleData.setValue(!event.isFullscreen());
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.playbackBus = null;
        this.playlistBus = null;
        this.adBus = null;
        this.setupBus = null;
        this.fullscreenBus = null;
        this.castBus = null;
        this.player = null;
    }

    @Override
    public final void onPlay(@NonNull PlayEvent event) {
        this.setVisible(((ExoPlayerProvider) this.player.providerSource.getProvider()).isAudioOnly() || this.forceVisible);
    }

    @Override
    public final void onReady(@NonNull ReadyEvent event) {
        // Ready shows the overlay before any play event has decided on audio-only.
        this.setVisible(true);
    }

    @Override
    public final void onCastAvailable(@NonNull CastingStateEvent event) {
        // A missing or empty poster leaves forceVisible unchanged, so casting without artwork does
        // not pin the overlay; a new value takes effect from the next play, completion or
        // playback-changed event.
        String safePoster = this.getPoster().getValue();
        if (safePoster == null) {
            safePoster = "";
        }
        if (!safePoster.isEmpty()) {
            this.forceVisible = event.isCasting();
        }
    }

    @Override
    public final void detach() {
        super.detach();
        // The nullable buses must still be set here, which is why detach has to run before
        // destroy.
        this.playbackBus.removeListener(PlaybackEventType.PLAY, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_COMPLETE, this);
        this.setupBus.removeListener(SetupEventType.READY, this);
        this.setupBus.removeListener(SetupEventType.SETUP_ERROR, this);
        this.adBus.removeListener(AdEventType.BEFORE_PLAY, this);
        this.playbackBus.removeListener(PlaybackEventType.BUFFER, this);
        this.fullscreenBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.castBus.removeListener(CastEventType.CAST, this);
    }

    @Override
    public final void attach(@NonNull PlayerConfig config) {
        super.attach(config);
        // Text resets to empty on every attach, so a reused view does not show the previous item's
        // metadata.
        this.titleData.setValue("");
        this.descriptionData.setValue("");
        this.posterData.setValue("");
        // The hidden flag starts from the config's showProgress and the visible flag from
        // showControls, until the first fullscreen event overwrites both.
        this.overlayHiddenData.setValue(config.isShowProgress());
        this.visibleData.setValue(config.isShowControls());
        this.playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        this.playlistBus.addListener(EventType.PLAYLIST_COMPLETE, this);
        this.playbackBus.addListener(PlaybackEventType.PLAY, this);
        this.playbackBus.addListener(PlaybackEventType.BUFFER, this);
        this.setupBus.addListener(SetupEventType.READY, this);
        this.setupBus.addListener(SetupEventType.SETUP_ERROR, this);
        this.adBus.addListener(AdEventType.BEFORE_PLAY, this);
        this.fullscreenBus.addListener(FullscreenEventType.FULLSCREEN, this);
        this.castBus.addListener(CastEventType.CAST, this);
    }
}
