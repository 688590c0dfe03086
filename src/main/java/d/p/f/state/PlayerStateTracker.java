package d.p.f.state;

import androidx.lifecycle.MutableLiveData;

import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlaybackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.SetupEventType;
import video.player.core.api.events.SetupEvent;
import video.player.core.api.events.SetupListener;
import app.player.SourceState;
import video.player.sdk.api.events.AdBreakEndEvent;
import video.player.sdk.api.events.AdBreakStartEvent;
import app.player.core.api.events.BufferingEvent;
import app.player.events.CompleteEvent;
import app.player.events.ErrorEvent;
import video.player.sdk.api.events.IdleEvent;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.event.PlayerEvent;
import video.player.sdk.api.events.SetupErrorEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdPlayListener;
import app.player.events.listeners.AdStartListener;
import app.player.core.api.events.listeners.BufferingListener;
import player.core.api.events.listeners.CompleteListener;
import app.player.core.api.events.listeners.ErrorListener;
import video.player.sdk.api.events.listeners.ErrorListener2;
import video.player.sdk.api.events.listeners.IdleListener;
import app.player.core.api.events.listeners.PlayListener;
import app.player.events.listeners.PlayerEventListener;

/**
 * Tracks the player's current state.
 *
 * <p>This class observes setup, playback, playlist and ad break events and publishes
 * the resulting state (IDLE, LOADING, PLAYING, PAUSED, ...) in {@link #playerState}.</p>
 *
 * @see SourceState
 */
public final class PlayerStateTracker implements SetupListener, AdStartListener, AdBreakListener, ErrorListener2, AdPlayListener, PlayListener, ErrorListener, CompleteListener, BufferingListener, PlayerEventListener, IdleListener {

    /**
     * True from an ad break start until the ad break ends, a new playlist item starts
     * or the player is set up.
     */
    public boolean adBreakActive;

    /**
     * LiveData holding the current player state for observation.
     *
     * <p>Initialized to {@link SourceState#UNSET}.
     *
     * @see SourceState
     */
    public MutableLiveData<SourceState> playerState;

    /**
     * Creates a new PlayerStateTracker and registers event listeners.
     *
     * <p>Registers listeners for:
     * <ul>
     *   <li>Setup events (SETUP, SETUP_ERROR)</li>
     *   <li>Playback events (ERROR, PLAY, PAUSE, IDLE, BUFFER)</li>
     *   <li>Playlist events (PLAYLIST_ITEM, PLAYLIST_COMPLETE)</li>
     *   <li>Ad events (AD_BREAK_START, AD_BREAK_END)</li>
     * </ul>
     *
     * @param setupEvents    Source for player setup events
     * @param playbackEvents Source for playback events
     * @param eventDispatcher Dispatcher for playlist events
     * @param adEvents       Source for ad events
     */
    public PlayerStateTracker(SetupEventSource setupEvents, PlaybackEventSource playbackEvents, EventDispatcher eventDispatcher, AdEventSource adEvents) {

        // UNSET is set before any listener is added, so observers see UNSET until the first event.
        this.playerState = new MutableLiveData<>();
        this.playerState.setValue(SourceState.UNSET);

        // Every handler overwrites playerState, so the state is that of the last event received
        // and no transition is checked. A PAUSE after COMPLETE, for example, yields PAUSED.
        setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
        setupEvents.addListener(SetupEventType.SETUP, this);
        playbackEvents.addListener(PlaybackEventType.ERROR, this);
        playbackEvents.addListener(PlaybackEventType.PLAY, this);
        playbackEvents.addListener(PlaybackEventType.PAUSE, this);
        playbackEvents.addListener(PlaybackEventType.IDLE, this);
        playbackEvents.addListener(PlaybackEventType.BUFFER, this);
        eventDispatcher.addListener(EventType.PLAYLIST_ITEM, this);
        eventDispatcher.addListener(EventType.PLAYLIST_COMPLETE, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
    }

    /**
     * Handles buffering event, indicating content is loading.
     *
     * @param event The buffering event
     */
    @Override
    public final void onBuffer(BufferingEvent event) {

        // Buffering maps to LOADING; it does not touch the adBreakActive field, which follows ad
        // breaks only.
        this.playerState.setValue(SourceState.LOADING);
    }

    /**
     * Handles setup error event.
     *
     * @param event The setup error event
     */
    @Override
    public final void onSetupError(SetupErrorEvent event) {

        // Setup and playback errors share ERROR; any later PLAY, PAUSE, IDLE or BUFFER event
        // replaces it.
        this.playerState.setValue(SourceState.ERROR);
    }

    /**
     * Handles playlist item event.
     *
     * @param event The playlist item event
     */
    @Override
    public final void onPlaylistItem(PlayerEvent event) {

        // Clears the ad-break flag in case the item changed during a break; playerState is left
        // unchanged.
        this.adBreakActive = false;
    }

    /**
     * Handles error event, indicating a playback error occurred.
     *
     * @param event The error event
     */
    @Override
    public final void onError(ErrorEvent event) {

        this.playerState.setValue(SourceState.ERROR);
    }

    /**
     * Handles setup event.
     *
     * @param event The setup event
     */
    @Override
    public final void onSetup(SetupEvent event) {

        // Setup resets both the state and the ad-break flag.
        this.playerState.setValue(SourceState.IDLE);
        this.adBreakActive = false;
    }

    /**
     * Handles idle event.
     *
     * @param event The idle event
     */
    @Override
    public final void onIdle(IdleEvent event) {

        this.playerState.setValue(SourceState.IDLE);
    }

    /**
     * Handles playlist complete event, indicating all playlist items have been played.
     *
     * @param event The playlist complete event
     */
    @Override
    public final void onPlaylistComplete(CompleteEvent event) {

        this.playerState.setValue(SourceState.COMPLETE);
    }

    /**
     * Handles ad break end event; content playback continues.
     *
     * @param event The ad break end event
     */
    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {

        // Forces PLAYING even if playback was paused before the break started.
        this.adBreakActive = false;
        this.playerState.setValue(SourceState.PLAYING);
    }

    /**
     * Handles pause event, indicating playback has been paused.
     *
     * @param event The pause event
     */
    @Override
    public final void onPause(PauseEvent event) {

        this.playerState.setValue(SourceState.PAUSED);
    }

    /**
     * Handles play event, indicating playback has started or resumed.
     *
     * @param event The play event
     */
    @Override
    public final void onPlay(PlayEvent event) {

        this.playerState.setValue(SourceState.PLAYING);
    }

    /**
     * Handles ad break start event, indicating an ad break is beginning.
     *
     * @param event The ad break start event
     */
    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {

        // An ad break start leaves playerState as it was; only the flag changes.
        this.adBreakActive = true;
    }

}
