/*
 * Turns player, playlist, seek, ad, fullscreen and cast events into Boolean and String LiveData
 * values that a control UI can observe. attach stores the config, resets the flags and registers
 * this object on each event source. detach removes the same registrations and drops the config,
 * and destroy then nulls the references, so detach must come first. Every visibility request from
 * the handlers goes through the overridden setVisible, which gates it on play state,
 * adDisplayViewModel and adManager. Private flags for playlist transition, pending autoplay,
 * unknown duration, negative time and connection carry state from one handler to the next.
 */
package app.cast.controls;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.cast.framework.CastSession;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.pip.PictureInPictureController;

import app.player.SourceState;
import app.player.config.PlayerConfig;
import app.player.events.AdBreakEvent;
import app.player.events.AdStartEvent;
import app.player.core.api.events.CastConnectedEvent;
import app.player.core.api.events.CastDisconnectedEvent;
import app.player.events.CastingStateEvent;
import app.player.events.CompleteEvent;
import app.player.events.ErrorEvent;
import app.player.events.FullscreenEvent;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.event.PlayerEvent;
import app.player.core.api.events.PlaylistCompleteEvent;
import app.player.events.PlaylistLoadedEvent;
import app.player.events.ReadyEvent;
import player.core.api.events.SeekStartEvent;
import app.player.events.TimeEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdPlayListener;
import app.player.events.listeners.AdStartListener;
import app.player.core.api.events.listeners.BufferingListener;
import app.player.core.api.events.listeners.CastConnectedListener;
import app.player.core.api.events.listeners.CastDisconnectedListener;
import player.core.api.events.listeners.CompleteListener;
import app.player.core.api.events.listeners.ErrorListener;
import video.player.sdk.api.events.SetupErrorEvent;
import video.player.sdk.api.events.listeners.ErrorListener2;
import app.player.events.listeners.FullscreenListener;
import app.player.core.api.events.listeners.PlayListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.core.api.events.listeners.PlaylistCompleteListener;
import app.player.core.api.events.listeners.PlaylistItemEndListener;
import app.player.core.api.events.listeners.PlaylistItemStartListener;
import app.player.core.api.events.listeners.PlaylistLoadedListener;
import video.player.sdk.api.events.listeners.SeekListener;
import player.controls.AutoHideControl;
import player.controls.AutoHideController;
import player.controls.ControlsManager2.CastingMenuListener;
import d.p.f.flags.Flags;
import d.p.f.state.PlayerStateTracker;
import app.playback.error.PlaybackCallback;
import app.player2.PlayerController;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import sdk.core.impl.player.events.sources.SeekEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.CastEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.FullscreenEventType;
import app.player2.events.types.PlaybackEventType;
import sdk.core.impl.player.events.types.SeekEventType;
import app.player2.events.types.SetupEventType;
import app.player.events.listeners.PlayerReadyListener;
import app.player.events.listeners.TimeListener;
import app.player.bridge.ExoPlayerProvider;

public final class PlayerPresenter extends SuppressibleControl implements AdStartListener,
        AdBreakListener, SeekListener, ErrorListener2, AdPlayListener, FullscreenListener, PlayListener,
        ErrorListener, CompleteListener, BufferingListener, PlayerEventListener,
        PlaylistLoadedListener, PlaylistCompleteListener, CastConnectedListener,
        PlaylistItemStartListener, PlaylistItemEndListener, CastDisconnectedListener,
        CastControlPresenter.ConnectListener, PlayerReadyListener, TimeListener {
    public PlayerController playerContext;
    public PlaybackCallback playerSettings;
    public MutableLiveData<Boolean> isPlayingState;
    public MutableLiveData<Boolean> isPausedState;
    public MutableLiveData<Boolean> isBufferingState;
    public MutableLiveData<Boolean> isAdBreakStarting;
    public MutableLiveData<Boolean> isIdleState;
    public MutableLiveData<Boolean> isAdBreakActive;
    public MutableLiveData<Boolean> isErrorState;
    public MutableLiveData<Boolean> isFullscreenLive;
    public MutableLiveData<String> itemTitle;
    public MutableLiveData<Boolean> isPrevEnabled;
    public MutableLiveData<String> itemDescription;
    public MutableLiveData<Boolean> isNextEnabled;
    public MutableLiveData<Boolean> isPipActive;
    public MutableLiveData<Boolean> isSeekPending;
    private Flags adManager;
    public MutableLiveData<Boolean> isFullscreen;
    private PlaybackEventSource playerEventBus;
    private EventDispatcher playlistEventBus;
    private SeekEventSource timeEventBus;
    private SetupEventSource stateEventBus;
    private AdEventSource adEventBus;
    private AdDisplayViewModel adDisplayViewModel;
    public PictureInPictureController.PipEntryCondition pipListener;
    private FullscreenEventSource fullscreenEventBus;
    /**
     * Replaced on each loaded playlist; onPlay and onPause publish playlistSize > 1 through
     * isBufferingState.
     */
    public int playlistSize;
    public CastingMenuListener castController;
    private CastEventSource castEventBus;
    /**
     * Copied into isPipActive on each onPlay.
     */
    public boolean pipEnabled;
    public MutableLiveData<Boolean> isControlsVisible;
    /**
     * Set by onTime when the position is exactly -1.0; while set, onPlay and onPause leave
     * isAdBreakStarting and isAdBreakActive untouched.
     */
    private boolean isDurationUnknown;
    /**
     * Set by onTime when the position is below -1.0, so later positions below -1.0 return early.
     */
    private boolean isNegativeTime;
    /**
     * Raised by onPlaylistComplete and onPlaylistItemStart, lowered by onReady and
     * onPlaylistItemEnd; while raised, updatePlaybackState does nothing and onFullscreen disables
     * isPrevEnabled and isNextEnabled.
     */
    private boolean isPlaylistTransitioning;
    public boolean isLive;
    /**
     * Armed by onLoading, onReady and onPlaylistItemEnd; cleared by onPlay or consumed by
     * updatePlaybackState.
     */
    private boolean isAutoplayPending;
    /**
     * Index from the last onPlaylistItem event, 0 until one arrives.
     */
    public int currentItemIndex;
    /**
     * Raised by onConnect and onCastingState and lowered at the end of each onPlaylistItemEnd; the
     * cast connect and disconnect handlers use a local of the same name and leave this field
     * alone.
     */
    private boolean connected;
    /**
     * Held only between attach and detach; onLoading, onFullscreen and onPlay read it, so those
     * events must arrive while attached.
     */
    private PlayerConfig playerConfig;

    @Override
    public final void detach() {
        // Removes each registration attach made, so these sources stop calling this object; the
        // buses must still be set, so detach has to precede destroy.
        super.detach();
        this.stateEventBus.removeListener(SetupEventType.SETUP_ERROR, this);
        this.stateEventBus.removeListener(SetupEventType.READY, this);
        this.playerEventBus.removeListener(PlaybackEventType.PLAY, this);
        this.playerEventBus.removeListener(PlaybackEventType.PAUSE, this);
        this.playerEventBus.removeListener(PlaybackEventType.ERROR, this);
        this.playerEventBus.removeListener(PlaybackEventType.IDLE, this);
        this.playerEventBus.removeListener(PlaybackEventType.BUFFER, this);
        this.playlistEventBus.removeListener(EventType.PLAYLIST_COMPLETE, this);
        this.playlistEventBus.removeListener(EventType.PLAYLIST_ITEM, this);
        this.playlistEventBus.removeListener(EventType.PLAYLIST, this);
        this.timeEventBus.removeListener(SeekEventType.SEEK, this);
        this.timeEventBus.removeListener(SeekEventType.SEEKED, this);
        this.timeEventBus.removeListener(SeekEventType.TIME, this);
        this.adEventBus.removeListener(AdEventType.AD_BREAK_START, this);
        this.adEventBus.removeListener(AdEventType.AD_BREAK_END, this);
        this.fullscreenEventBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.castEventBus.removeListener(CastEventType.CAST, this);
        this.playerConfig = null;
    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        // Stored before the listeners below are registered, since their handlers read it.
        this.playerConfig = config;
        // Every flag starts false except isControlsVisible, which starts true; isPipActive is not
        // set here and stays null until onPlay, onReady or a reset.
        Boolean hidden = Boolean.FALSE;
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(hidden);
        this.isBufferingState.setValue(hidden);
        this.isAdBreakStarting.setValue(hidden);
        this.isIdleState.setValue(hidden);
        this.isAdBreakActive.setValue(hidden);
        this.isErrorState.setValue(hidden);
        this.isFullscreenLive.setValue(hidden);
        this.isSeekPending.setValue(hidden);
        this.isFullscreen.setValue(hidden);
        this.isControlsVisible.setValue(Boolean.TRUE);
        this.stateEventBus.addListener(SetupEventType.READY, this);
        this.stateEventBus.addListener(SetupEventType.SETUP_ERROR, this);
        this.playerEventBus.addListener(PlaybackEventType.ERROR, this);
        this.playerEventBus.addListener(PlaybackEventType.PLAY, this);
        this.playerEventBus.addListener(PlaybackEventType.PAUSE, this);
        this.playerEventBus.addListener(PlaybackEventType.IDLE, this);
        this.playerEventBus.addListener(PlaybackEventType.BUFFER, this);
        this.playlistEventBus.addListener(EventType.PLAYLIST_COMPLETE, this);
        this.playlistEventBus.addListener(EventType.PLAYLIST_ITEM, this);
        this.playlistEventBus.addListener(EventType.PLAYLIST, this);
        this.timeEventBus.addListener(SeekEventType.SEEKED, this);
        this.timeEventBus.addListener(SeekEventType.SEEK, this);
        this.timeEventBus.addListener(SeekEventType.TIME, this);
        this.adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        this.adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        this.fullscreenEventBus.addListener(FullscreenEventType.FULLSCREEN, this);
        this.castEventBus.addListener(CastEventType.CAST, this);
        this.setVisible(Boolean.TRUE);
        this.itemTitle.setValue("");
        this.itemDescription.setValue("");
        // Before the first fullscreen event these follow only the config; the later handlers also
        // require fullscreen.
        this.isPrevEnabled.setValue(config.isShowProgress());
        this.isNextEnabled.setValue(config.isShowControls());
        this.connected = false;
        // No config marks a stream live; attach starts it as not live
        this.isLive = false;
    }

    public PlayerPresenter(PlayerStateTracker playerStateTracker, Flags adManager, PlayerController playerContext,
                           PlaybackCallback playerSettings, SetupEventSource stateEventBus, EventHub controlEventBus,
                           PlaybackEventSource playerEventBus, EventDispatcher playlistEventBus, SeekEventSource timeEventBus,
                           AdEventSource adEventBus, FullscreenEventSource fullscreenEventBus, CastEventSource castEventBus,
                           AutoHideController autoHideController, AutoHideControl autoHideControl,
                           AdDisplayViewModel adDisplayViewModel, CastingMenuListener castingMenuListener) {
        super(controlEventBus, autoHideControl, playerStateTracker, autoHideController);
        this.isPlaylistTransitioning = false;
        this.isAutoplayPending = false;
        this.isDurationUnknown = false;
        this.isNegativeTime = false;
        this.currentItemIndex = 0;
        this.playlistSize = 0;
        // Created without initial values, so getValue() returns null until attach sets them; the
        // null checks on isFullscreen in onLoading and onPlay cover this case.
        this.isPlayingState = new MutableLiveData<>();
        this.isPausedState = new MutableLiveData<>();
        this.isBufferingState = new MutableLiveData<>();
        this.isAdBreakStarting = new MutableLiveData<>();
        this.isAdBreakActive = new MutableLiveData<>();
        this.isIdleState = new MutableLiveData<>();
        this.isErrorState = new MutableLiveData<>();
        this.isFullscreenLive = new MutableLiveData<>();
        this.itemTitle = new MutableLiveData<>();
        this.isPrevEnabled = new MutableLiveData<>();
        this.itemDescription = new MutableLiveData<>();
        this.isNextEnabled = new MutableLiveData<>();
        this.isPipActive = new MutableLiveData<>();
        this.isSeekPending = new MutableLiveData<>();
        this.isFullscreen = new MutableLiveData<>();
        this.isControlsVisible = new MutableLiveData<>();
        this.castController = castingMenuListener;
        this.adManager = adManager;
        this.playerContext = playerContext;
        this.playerSettings = playerSettings;
        this.playerEventBus = playerEventBus;
        this.playlistEventBus = playlistEventBus;
        this.timeEventBus = timeEventBus;
        this.stateEventBus = stateEventBus;
        this.adEventBus = adEventBus;
        this.adDisplayViewModel = adDisplayViewModel;
        this.fullscreenEventBus = fullscreenEventBus;
        this.castEventBus = castEventBus;
        this.connected = false;
    }

    /**
     * The requested value is honoured only if it is allowed by both the play state and adManager.
     * While PLAYING it passes only when adDisplayViewModel is visible; any other state allows it.
     * A visible adManager forces false once and is then cleared. Example: PLAYING,
     * adDisplayViewModel visible, adManager visible gives false. The same call repeated gives
     * true.
     */
    @Override
    public final void setVisible(Boolean value) {
        boolean visible;
        if (this.getState2().getValue() == SourceState.PLAYING) {
            if (this.adDisplayViewModel.isVisible()) {
                visible = true;
            } else {
                visible = false;
            }
        } else {
            visible = true;
        }
        // value is unboxed here, so it must not be null; adManager is read before the lines below
        // clear it, so its veto applies to this very call.
        super.setVisible(value && (visible) && !this.adManager.isVisible());
        if (this.adManager.isVisible()) {
            this.adManager.setVisible(false);
        }
    }

    /**
     * Makes the same two calls as the autoplay branch of updatePlaybackState.
     */
    public final void restartPlayback() {
        this.playerContext.getCommands();
        this.resumeAutoHide();
    }

    public final void updatePlaybackState() {
        // controlManager comes from the superclass; a seek or cast in progress, or a playlist
        // transition, leaves every flag untouched.
        if (!isPlaylistTransitioning && !controlManager.seeking && !controlManager.casting) {
            this.isControlsVisible.setValue(Boolean.FALSE);
            // A pending autoplay is consumed once: the flag is cleared before the commands call,
            // so the next call takes the toggle branch.
            if (isAutoplayPending) {
                isAutoplayPending = false;
                this.playerContext.getCommands();
                this.resumeAutoHide();
            } else {
                boolean equal;
                // Otherwise the controls toggle, except that LOADING always requests them shown.
                // Example: PAUSED and visible gives false, so they hide and auto-hide is not
                // resumed; PLAYING and hidden gives true.
                if (this.getState2().getValue() == SourceState.LOADING) {
                    equal = true;
                } else if (!this.getVisible().getValue()) {
                    equal = true;
                } else {
                    equal = false;
                }
                
                this.setVisible(equal);
    
                // resumeAutoHide() runs only on the branch that just set visibility to true.
                if (equal) {
                    this.resumeAutoHide();
                }
            }
        }
    }

    private void resetControlStates() {
        // Shared by onPlaylistComplete and onPlaylistItemStart; titles, isPrevEnabled,
        // isNextEnabled, isSeekPending and both fullscreen flags keep their values.
        this.setVisible(Boolean.TRUE);
        Boolean hidden = Boolean.FALSE;
        this.isBufferingState.setValue(hidden);
        this.isAdBreakStarting.setValue(hidden);
        this.isAdBreakActive.setValue(hidden);
        this.isIdleState.setValue(hidden);
        this.isErrorState.setValue(hidden);
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(hidden);
        this.isPipActive.setValue(hidden);
        this.isControlsVisible.setValue(hidden);
    }

    @Override
    public final void destroy() {
        // References are dropped after super.destroy; the buses must already be detached, since
        // detach dereferences them.
        super.destroy();
        this.playerContext = null;
        this.playerSettings = null;
        this.playerEventBus = null;
        this.playlistEventBus = null;
        this.timeEventBus = null;
        this.stateEventBus = null;
        this.adEventBus = null;
        this.fullscreenEventBus = null;
        this.castController = null;
        this.adManager = null;
    }

    /**
     * Clears idle, playing and paused but raises isErrorState. onCastingState writes the same set.
     */
    @Override
    public final void onSetupError(SetupErrorEvent event) {
        Boolean shown = Boolean.TRUE;
        setVisible(shown);
        Boolean hidden = Boolean.FALSE;
        this.isIdleState.setValue(hidden);
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(hidden);
        this.isErrorState.setValue(shown);
    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent event) {
        // Example: a one-item playlist makes isBufferingState false in onPlay and onPause; three
        // items make it true.
        this.playlistSize = event.getPlaylist().size();
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        // Raised before the reset, so a later updatePlaybackState call returns at once until
        // onReady or onPlaylistItemEnd lowers the flag.
        this.isPlaylistTransitioning = true;
        this.resetControlStates();
    }

    @Override
    public final void onConnect() {
        // Only blocks autoplay arming in the next onPlaylistItemEnd, which lowers the flag again.
        this.connected = true;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Requests the opposite of the reported visibility in LOADING, PLAYING and PAUSED only; in
        // other states only super's handling applies. Example: PLAYING and visible true request
        // false.
        SourceState state = getState2().getValue();
        if (state == SourceState.LOADING || state == SourceState.PLAYING || state == SourceState.PAUSED) {
            setVisible(!visible);
        }
    }

    @Override
    public final void onCastDisconnected(CastDisconnectedEvent event) {
        boolean sessionActive;
        boolean hasCastHost;
        // A local, not the field, so this handler never changes the connected flag read by
        // onPlaylistItemEnd.
        boolean connected = false;
        CastController castHost = this.playerContext.castController;
        if(castHost != null) {
            hasCastHost = true;
        } else {
            hasCastHost = false;
        }
        if(hasCastHost) {
            // A session counts as active only if one exists and is not disconnected; with no cast
            // controller it is treated as inactive.
            CastSession session = castHost.castManager.castContext.getSessionManager().getCurrentCastSession();
            if(session != null && !session.isDisconnected()) {
                sessionActive = true;
            } else {
                sessionActive = false;
            }

            connected = sessionActive;
        }
        
        // Hides only when no session remains active; if a session is still live, nothing changes.
        if(!connected) {
            this.setVisible(Boolean.FALSE);
        }
    }

    @Override
    public final void onPlaylistItem(PlayerEvent event) {
        String description;
        String title;
        // Null title and description become empty strings, so observers never receive null from a
        // playlist item.
        String rawTitle = event.getPlaylistItem().getTitle();
        if(rawTitle == null) {
            title = "";
        } else {
            title = rawTitle;
        }

        description = event.getPlaylistItem().getDescription();
        if(description == null) {
            description = "";
        }

        this.itemTitle.setValue(title);
        this.itemDescription.setValue(description);
        this.currentItemIndex = event.getIndex();
        this.suppressed = false;
    }

    @Override
    public final void onCastConnected(CastConnectedEvent event) {
        boolean sessionActive;
        boolean hasCastHost;
        boolean connected = false;
        CastController castHost = this.playerContext.castController;
        if(castHost != null) {
            hasCastHost = true;
        } else {
            hasCastHost = false;
        }
        if(hasCastHost) {
            CastSession session = castHost.castManager.castContext.getSessionManager().getCurrentCastSession();
            if(session != null && !session.isDisconnected()) {
                sessionActive = true;
            } else {
                sessionActive = false;
            }

            connected = sessionActive;
        }

        // The reverse of onCastDisconnected: shows the controls only when the check finds no
        // active session.
        if(!connected) {
            this.setVisible(Boolean.TRUE);
        }
    }

    @Override
    public final void onPlaylistItemStart(ErrorEvent event) {
        // Same reset and transition flag as onPlaylistComplete.
        this.isPlaylistTransitioning = true;
        this.resetControlStates();
    }

    /**
     * Autoplay is armed only when adDisplayViewModel is visible, nothing is pending, no connect
     * was seen and playerContext does not suppress it.
     */
    @Override
    public final void onPlaylistItemEnd(SeekStartEvent event) {
        // Lowered first, so updatePlaybackState can act again once this item end is handled.
        this.isPlaylistTransitioning = false;
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        if(this.adDisplayViewModel.isVisible() && !this.isAutoplayPending && !this.connected && !this.playerContext.suppressAutoPlay) {
            // isControlsVisible, isSeekPending and isAutoplayPending rise together; within this
            // class only attach lowers isSeekPending.
            this.isControlsVisible.setValue(shown);
            this.isSeekPending.setValue(shown);
            this.isAutoplayPending = true;
        }

        // Reset in every case, so one onConnect or onCastingState affects only the next item end.
        this.connected = false;
    }

    @Override
    public final void onLoading(CompleteEvent event) {
        boolean enabled;
        // Armed so the next updatePlaybackState consumes it, unless onPlay clears it first.
        this.isAutoplayPending = true;
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        this.isIdleState.setValue(shown);
        Boolean hidden = Boolean.FALSE;
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(hidden);
        this.isBufferingState.setValue(hidden);
        this.isAdBreakStarting.setValue(hidden);
        this.isAdBreakActive.setValue(hidden);
        this.isErrorState.setValue(hidden);
        // Both buttons need their config flag and a fullscreen value of true, and a null
        // isFullscreen counts as false. Example: isShowProgress true and isFullscreen null give
        // isPrevEnabled false.
        if(this.playerConfig.isShowProgress() && (Boolean.valueOf(this.isFullscreen.getValue() != null && (this.isFullscreen.getValue()).booleanValue())).booleanValue()) {
            enabled = true;
        }
        else {
            enabled = false;
        }

        this.isPrevEnabled.setValue(Boolean.valueOf(enabled));
        if(this.playerConfig.isShowControls() && (Boolean.valueOf(this.isFullscreen.getValue() == null || !(this.isFullscreen.getValue()).booleanValue() ? false : true)).booleanValue()) {
            enabled = true;
        }
        else {
            enabled = false;
        }

        this.isNextEnabled.setValue(Boolean.valueOf(enabled));
        this.isControlsVisible.setValue(hidden);
    }

    @Override
    public final void onAdBreakEnd(AdStartEvent event) {
        this.suppressed = false;
        // Reuses onPlay to restore the playing flags; onPlay never reads its event, so null is
        // accepted.
        this.onPlay(null);
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        this.isFullscreen.setValue(event.isFullscreen());
        // Both fullscreen flags get the same value; isFullscreen is the one that onLoading and
        // onPlay read back.
        this.isFullscreenLive.setValue(event.isFullscreen());
        // Example: isShowProgress true, fullscreen true and isPlaylistTransitioning true give
        // isPrevEnabled false until a later fullscreen, play or loading event.
        this.isPrevEnabled.setValue(Boolean.valueOf(this.playerConfig.isShowProgress() && (event.isFullscreen()) && !this.isPlaylistTransitioning));
        this.isNextEnabled.setValue(Boolean.valueOf(this.playerConfig.isShowControls() && (event.isFullscreen()) && !this.isPlaylistTransitioning));
    }

    @Override
    public final void onPause(PauseEvent event) {
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        // PAUSE raises isPlayingState and lowers isPausedState; onPlay writes the opposite pair.
        this.isPlayingState.setValue(shown);
        Boolean hidden = Boolean.FALSE;
        this.isPausedState.setValue(hidden);
        this.isErrorState.setValue(hidden);
        this.isIdleState.setValue(hidden);
        boolean hasMultipleItems = this.playlistSize > 1 ? true : false;
        this.isBufferingState.setValue(Boolean.valueOf(hasMultipleItems));
        // Skipped while the duration is unknown, so onTime's lowering of the ad flags is not
        // undone.
        if(!this.isDurationUnknown) {
            this.isAdBreakStarting.setValue(shown);
            this.isAdBreakActive.setValue(shown);
        }
    }

    @Override
    public final void onPlay(PlayEvent event) {
        boolean enabled;
        boolean hasMultipleItems;
        // Playback starting clears pending autoplay, so a later updatePlaybackState takes the
        // toggle branch.
        this.isAutoplayPending = false;
        Boolean hidden = Boolean.FALSE;
        this.isControlsVisible.setValue(hidden);
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(shown);
        if(!this.isDurationUnknown) {
            this.isAdBreakStarting.setValue(shown);
            this.isAdBreakActive.setValue(shown);
        }

        this.isErrorState.setValue(hidden);
        this.isIdleState.setValue(hidden);
        if(this.playlistSize > 1) {
            hasMultipleItems = true;
        } else {
            hasMultipleItems = false;
        }

        this.isBufferingState.setValue(Boolean.valueOf(hasMultipleItems));
        // Also requires the provider not to be audio-only; the provider is cast to
        // ExoPlayerProvider, so any other provider type throws here.
        if(this.playerConfig.isShowProgress() && (this.isFullscreen.getValue() != null && this.isFullscreen.getValue().booleanValue()) && !((ExoPlayerProvider) this.playerContext.providerSource.getProvider()).isAudioOnly()) {
            enabled = true;
        } else {
            enabled = false;
        }

        this.isPrevEnabled.setValue(Boolean.valueOf(enabled));
        if(this.playerConfig.isShowControls() && (this.isFullscreen.getValue() != null ? this.isFullscreen.getValue().booleanValue() : false) && !((ExoPlayerProvider) this.playerContext.providerSource.getProvider()).isAudioOnly()) {
            enabled = true;
        } else {
            enabled = false;
        }

        this.isNextEnabled.setValue(Boolean.valueOf(enabled));
        this.isPipActive.setValue(Boolean.valueOf(this.pipEnabled));
    }

    @Override
    public final void onReady(ReadyEvent event) {
        // Readiness ends any transition and suppression and arms autoplay; every state and button
        // flag except isPlayingState is lowered.
        this.isPlaylistTransitioning = false;
        this.suppressed = false;
        this.isAutoplayPending = true;
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        this.isPlayingState.setValue(shown);
        Boolean hidden = Boolean.FALSE;
        this.isPausedState.setValue(hidden);
        this.isIdleState.setValue(hidden);
        this.isErrorState.setValue(hidden);
        this.isBufferingState.setValue(hidden);
        this.isAdBreakStarting.setValue(hidden);
        this.isAdBreakActive.setValue(hidden);
        this.isPrevEnabled.setValue(hidden);
        this.isNextEnabled.setValue(hidden);
        this.isPipActive.setValue(hidden);
    }

    @Override
    public final void onTime(TimeEvent event) {
        // && binds tighter than ||, so this returns early only for a repeated -1.0 while
        // isDurationUnknown is set, or a repeated value below -1.0 while isNegativeTime is set;
        // repeated ticks thus don't rewrite the ad flags.
        if(event.getPosition() == -1.0 && this.isDurationUnknown || event.getPosition() < -1.0 && this.isNegativeTime) {
            return;
        }

        Boolean shown;
        // Example: positions 10, -1, -1, 5. 10 clears both flags; the first -1 sets
        // isDurationUnknown and lowers both ad flags; the second -1 returns early; 5 clears it but
        // leaves the ad flags down until onPlay or onPause raises them. A position of -3 sets
        // isNegativeTime and raises both.
        if(event.getPosition() < -1.0) {
            this.isNegativeTime = true;
            shown = Boolean.TRUE;
            this.isAdBreakStarting.setValue(shown);
            this.isAdBreakActive.setValue(shown);
        } else {
            this.isNegativeTime = false;
        }

        // Exact double comparison: only -1.0 itself matches, not a nearby value such as -0.99.
        if(event.getPosition() == -1.0) {
            this.isDurationUnknown = true;
            this.isAdBreakStarting.setValue(Boolean.FALSE);
            this.isAdBreakActive.setValue(Boolean.FALSE);
        } else {
            this.isDurationUnknown = false;
        }
    }

    /**
     * Suppression lasts until onPlaylistItem, onAdBreakEnd or onReady clears it.
     */
    @Override
    public final void onAdBreakStart(AdBreakEvent event) {
        this.setVisible(Boolean.FALSE);
        this.suppressed = true;
    }

    /**
     * Besides raising the error flag, also lowers buffering and both ad-break flags, and sets
     * connected, which blocks autoplay arming at the next onPlaylistItemEnd.
     */
    @Override
    public final void onCastingState(CastingStateEvent event) {
        Boolean shown = Boolean.TRUE;
        this.setVisible(shown);
        Boolean hidden = Boolean.FALSE;
        this.isBufferingState.setValue(hidden);
        this.isAdBreakStarting.setValue(hidden);
        this.isAdBreakActive.setValue(hidden);
        this.isIdleState.setValue(hidden);
        this.isPlayingState.setValue(hidden);
        this.isPausedState.setValue(hidden);
        this.isErrorState.setValue(shown);
        this.connected = true;
    }
}
