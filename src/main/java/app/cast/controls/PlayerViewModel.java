/*
 * Turns player, playlist, caption, buffer, seek, ad and cast events into LiveData values that the
 * control views observe, and sends user actions back to the player controller, settings menu,
 * playlist toggle, chapter listener and captions controller. Call attach(config) first: it
 * subscribes this one instance to every event bus and seeds default values. Call detach() to undo
 * each subscription, and only then destroy(), which drops the bus references that detach still
 * needs. Many handlers share a few fields: playlistIndex and playlistSize decide whether a next
 * item exists, and captionsIndex with captionsToggled carry the caption choice across a reloaded
 * captions list. Every visibility change goes through the overridden setVisible, which can only
 * narrow the requested value.
 */
package app.cast.controls;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.cast.framework.CastSession;
import com.longtailvideo.jwplayer.cast.CastController;

import media.engine.core.cast.CastManager;
import media.engine.core.cast.events.SessionResumedEvent;
import media.engine.core.cast.events.SessionStartedEvent;
import app.player2.PlayerController;
import media.engine.core.player.events.CuesListener;
import app.player2.events.sources.AdEventSource;
import sdk.core.impl.player.events.sources.BufferEventSource;
import sdk.core.impl.player.events.sources.VolumeEventSource;
import sdk.core.impl.player.events.sources.CaptionEventSource;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.EventDispatcher;
import media.engine.core.player.events.sources.SeekRangeEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import app.player2.events.types.AdEventType;
import sdk.core.impl.player.events.types.BufferEventType;
import sdk.core.impl.player.events.types.CaptionEventType;
import app.player2.events.types.FullscreenEventType;
import sdk.core.impl.player.events.types.VolumeEventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.SetupEventType;
import app.player2.events.types.TimeEventType;
import app.player2.web.WebBridge;
import app.playback.error.PlaybackCallback;
import app.player.Player2;
import app.player.SourceState;
import app.player.config.EndScreenConfig;
import app.player.config.PlayerConfig;
import video.player.sdk.api.events.AdBreakEndEvent;
import video.player.sdk.api.events.AdBreakStartEvent;
import media.player.api.core.events.BufferChangeEvent;
import media.player.api.core.events.CaptionsChangedEvent;
import media.player.api.core.events.CaptionsListEvent;
import app.player.events.ErrorEvent;
import media.player.api.core.events.FirstFrameEvent;
import app.player.events.FullscreenEvent;
import video.player.sdk.api.events.IdleEvent;
import app.player.event.MuteEvent;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import app.player.events.RateChangeEvent;
import app.player.core.api.events.PlaylistCompleteEvent;
import app.player.events.PlaylistLoadedEvent;
import app.player.event.PlayerEvent;
import video.player.sdk.api.events.SeekEvent;
import app.player.event.SeekedEvent;
import video.player.sdk.api.events.SetupErrorEvent;
import app.player.events.TimeEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdStartListener;
import media.player.api.core.events.listeners.OnBufferChangeListener;
import media.player.api.core.events.listeners.OnCaptionsChangedListener;
import media.player.api.core.events.listeners.OnCaptionsListListener;
import app.player.core.api.events.listeners.ErrorListener;
import media.player.api.core.events.listeners.OnFirstFrameListener;
import app.player.events.listeners.FullscreenListener;
import video.player.sdk.api.events.listeners.IdleListener;
import media.player.api.core.events.listeners.OnMuteListener;
import app.player.core.api.events.listeners.PauseListener;
import app.player.core.api.events.listeners.PlayListener;
import app.player.events.listeners.RateListener;
import app.player.core.api.events.listeners.PlaylistCompleteListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.core.api.events.listeners.PlaylistLoadedListener;
import video.player.sdk.api.events.listeners.SeekListener;
import media.player.api.core.events.listeners.OnSeekedListener;
import video.player.core.api.events.SetupListener;
import app.player.events.listeners.TimeListener;
import app.player.core.api.model.cues.Cue2;
import app.player.media.MediaItem;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import video.player.sdk.models.captions.TextCue;
import media.player.live.seek.events.SeekRangeListener;
import media.player.live.seek.events.TimingEventType;
import media.player.live.seek.events.TimingInfo;
import app.timing.TimeSpan;
import app.thumbnails.ThumbnailProvider;
import app.player.tracks.PlaylistController;
import player.controls.AutoHideControl;
import player.controls.AutoHideController;
import d.p.f.flags.Flags;
import player.controls.ControlsManager2.ChapterListener;
import player.controls.ControlsManager2.PlaylistToggle;
import player.controls.ControlsManager2.SettingsMenuListener;
import d.p.f.state.PlayerStateTracker;
import d.p.f.state.StreamType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every listener interface whose event attach subscribes to, so one instance serves all
 * buses. Members used here but not declared here, such as controlManager, suppressed, getVisible,
 * getState2, resumeAutoHide and pauseAutoHide, are inherited from SuppressibleControl.
 */
public final class PlayerViewModel extends SuppressibleControl
        implements SeekRangeListener,
        Player2.ReadyListener,
        AdBreakListener,
        AdStartListener,
        OnBufferChangeListener,
        OnCaptionsChangedListener,
        OnCaptionsListListener,
        ErrorListener,
        OnFirstFrameListener,
        FullscreenListener,
        IdleListener,
        OnMuteListener,
        PauseListener,
        PlayListener,
        RateListener,
        PlaylistLoadedListener,
        PlaylistCompleteListener,
        PlayerEventListener,
        SeekListener,
        OnSeekedListener,
        SetupListener,
        TimeListener,
        CuesListener,
        CastManager.Listener {
    private Player2 player;

    /**
     * Copied from the player config on each attach and not changed anywhere else in this class.
     */
    public boolean autoPlay;

    public boolean loop;

    /**
     * Set by onError and cleared only by onPlaylistItem. While it is true, toggleControls does
     * nothing and onPlaylistComplete hides the controls.
     */
    private boolean errorOccurred = false;

    /**
     * Index of the current playlist item, taken from onPlaylistItem. It is compared with
     * playlistSize - 1 to decide whether a next item exists.
     */
    private int playlistIndex = 0;

    /**
     * Playlist length from onPlaylistLoaded. While it is 0, playlistSize - 1 is -1, so no index
     * can count as having a next item.
     */
    private int playlistSize = 0;

    /**
     * Index of the current caption track, where 0 means captions are off. It is updated by
     * onCaptionsList and onCaptionsChanged, but not by toggleCaptions.
     */
    private int captionsIndex = 0;

    /**
     * True only after toggleCaptions has switched captions on. onCaptionsList then re-applies
     * captionsIndex instead of taking the new list's current track.
     */
    private boolean captionsToggled = false;

    private PlaybackEventSource playbackBus;

    private EventDispatcher playlistBus;

    private VolumeEventSource muteBus;

    private FullscreenEventSource fullscreenBus;

    private TimeEventSource timeBus;

    private CaptionEventSource captionsBus;

    private BufferEventSource bufferBus;

    private SetupEventSource setupBus;

    private final WebBridge webView;

    private AdEventSource adBus;

    private PlayerController playerController;

    private PlaybackCallback playbackCallback;

    private Flags uiFlags;

    private CastManager castManager;

    private PlaylistToggle playlistToggle;

    private SettingsMenuListener settingsMenu;

    private ControlsViewModel viewModelSource;

    /**
     * Kept as a single field so that detach removes the same observer instance that
     * observeLiveEvents registered. A new method reference would not match in removeObserver.
     */
    private final Observer<Boolean> controlsObserver = this::onControlsChanged;

    /**
     * observeForever and removeObserver are both posted to this handler, because LiveData requires
     * observers to be added and removed on the main thread.
     */
    private Handler mainHandler;

    private ThumbnailProvider thumbnailProvider;

    private AdDisplayViewModel adDisplayViewModel;

    private SeekRangeEventSource seekRangeBus;

    private ChapterListener chapters;

    private PlaylistController captionsController;

    private MutableLiveData<Double> position;

    private MutableLiveData<Double> duration;

    private MutableLiveData<Boolean> isMuted;

    private MutableLiveData<Boolean> hasCaptions;

    private MutableLiveData<Boolean> captionsEnabled;

    private MutableLiveData<Boolean> controlsVisible;

    /**
     * isLive, isDvr and streamType are always written together by updateState, so at most one of
     * isLive and isDvr is true.
     */
    private MutableLiveData<Boolean> isLive;

    private MutableLiveData<Boolean> isDvr;

    private MutableLiveData<StreamType> streamType;

    /**
     * Recomputed on every time or seeked update: it is true for live streams, or when the position
     * reaches the near-live threshold that updateState derives.
     */
    private MutableLiveData<Boolean> isNearLive;

    private MutableLiveData<Boolean> hasPlaylist;

    private MutableLiveData<Boolean> isAdShowing;

    private MutableLiveData<Boolean> isAutoAdvance;

    private MutableLiveData<Boolean> isPlaylistAuto;

    private MutableLiveData<Boolean> canPlayNext;

    private MutableLiveData<Boolean> isFullscreen;

    /**
     * Buffered amount in whole seconds, computed in onBufferChange. It is never negative because
     * of the Math.abs there.
     */
    private MutableLiveData<Integer> bufferPosition;

    private MutableLiveData<List<Cue2>> cues;

    /**
     * Reset to 101 for each playlist item and raised to 103 when that item has a thumbnails track.
     */
    private MutableLiveData<Integer> thumbnailState;

    private MutableLiveData<Bitmap> thumbnail;

    private MutableLiveData<List<CaptionTrack>> captionTracks;

    private MutableLiveData<Double> playbackRate;

    /**
     * Latest seek range from onSeekRange. resumeDvr seeks to its end, and updateState uses its end
     * as the near-live threshold.
     */
    private MutableLiveData<TimeSpan> dvrWindow;

    private MutableLiveData<Boolean> errorShown;

    /**
     * Shown by onSeek and hidden by onSeeked. Neither change is made while a cast session is
     * connected.
     */
    private MutableLiveData<Boolean> seekThumbnailVisible;

    /**
     * Stores the collaborators and creates each LiveData without a value, so every getValue
     * returns null until attach seeds it. The error bus, auto-hide control, state tracker and
     * auto-hide controller go only to the superclass.
     */
    public PlayerViewModel(Handler mainHandler, PlayerStateTracker stateHolder, Flags uiFlags, PlayerController playerController, PlaybackCallback playbackCallback,
                           CastManager castManager, SetupEventSource setupBus, PlaybackEventSource playbackBus, EventDispatcher playlistBus,
                           VolumeEventSource muteBus, FullscreenEventSource fullscreenBus, TimeEventSource timeBus, CaptionEventSource captionsBus,
                           BufferEventSource bufferBus, EventHub errorBus, WebBridge webView, AdEventSource adBus, PlaylistToggle playlistToggle, SettingsMenuListener settingsMenu,
                           ControlsViewModel viewModelSource, AutoHideController autoHideController, AutoHideControl autoHideControl, ThumbnailProvider thumbnailProvider, AdDisplayViewModel adDisplayViewModel,
                           SeekRangeEventSource seekRangeBus, ChapterListener chapters, PlaylistController captionsController) {
        super(errorBus, autoHideControl, stateHolder, autoHideController);
        this.playbackBus = playbackBus;
        this.playlistBus = playlistBus;
        this.muteBus = muteBus;
        this.fullscreenBus = fullscreenBus;
        this.timeBus = timeBus;
        this.captionsBus = captionsBus;
        this.bufferBus = bufferBus;
        this.setupBus = setupBus;
        this.webView = webView;
        this.adBus = adBus;
        this.playerController = playerController;
        this.playbackCallback = playbackCallback;
        this.uiFlags = uiFlags;
        this.castManager = castManager;
        this.playlistToggle = playlistToggle;
        this.settingsMenu = settingsMenu;
        this.viewModelSource = viewModelSource;
        this.mainHandler = mainHandler;
        this.thumbnailProvider = thumbnailProvider;
        this.adDisplayViewModel = adDisplayViewModel;
        this.seekRangeBus = seekRangeBus;
        this.chapters = chapters;
        this.captionsController = captionsController;
        this.position = new MutableLiveData<>();
        this.duration = new MutableLiveData<>();
        this.isMuted = new MutableLiveData<>();
        this.hasCaptions = new MutableLiveData<>();
        this.captionsEnabled = new MutableLiveData<>();
        this.controlsVisible = new MutableLiveData<>();
        this.isLive = new MutableLiveData<>();
        this.isDvr = new MutableLiveData<>();
        this.streamType = new MutableLiveData<>();
        this.isNearLive = new MutableLiveData<>();
        this.hasPlaylist = new MutableLiveData<>();
        this.isAdShowing = new MutableLiveData<>();
        this.isAutoAdvance = new MutableLiveData<>();
        this.isPlaylistAuto = new MutableLiveData<>();
        this.canPlayNext = new MutableLiveData<>();
        this.isFullscreen = new MutableLiveData<>();
        this.bufferPosition = new MutableLiveData<>();
        this.cues = new MutableLiveData<>();
        this.thumbnailState = new MutableLiveData<>();
        this.thumbnail = new MutableLiveData<>();
        this.captionTracks = new MutableLiveData<>();
        this.playbackRate = new MutableLiveData<>();
        this.dvrWindow = new MutableLiveData<>();
        this.errorShown = new MutableLiveData<>();
        this.seekThumbnailVisible = new MutableLiveData<>();
    }

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        this.castManager.listeners.add(this);
        this.setupBus.addListener(SetupEventType.SETUP_ERROR, this);
        this.playbackBus.addListener(PlaybackEventType.FIRST_FRAME, this);
        this.playbackBus.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.playbackBus.addListener(PlaybackEventType.PLAY, this);
        this.playbackBus.addListener(PlaybackEventType.PAUSE, this);
        this.playbackBus.addListener(PlaybackEventType.IDLE, this);
        this.playbackBus.addListener(PlaybackEventType.ERROR, this);
        this.playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        this.playlistBus.addListener(EventType.PLAYLIST, this);
        this.playlistBus.addListener(EventType.PLAYLIST_COMPLETE, this);
        this.muteBus.addListener(VolumeEventType.MUTE, this);
        this.fullscreenBus.addListener(FullscreenEventType.FULLSCREEN, this);
        this.timeBus.addListener(TimeEventType.SEEKED, this);
        this.timeBus.addListener(TimeEventType.SEEK, this);
        this.timeBus.addListener(TimeEventType.TIME, this);
        this.captionsBus.addListener(CaptionEventType.CAPTIONS_LIST, this);
        this.captionsBus.addListener(CaptionEventType.CAPTIONS_CHANGED, this);
        this.bufferBus.addListener(BufferEventType.BUFFER_CHANGE, this);
        this.adBus.addListener(AdEventType.AD_BREAK_START, this);
        this.adBus.addListener(AdEventType.AD_BREAK_END, this);
        this.seekRangeBus.addListener(TimingEventType.SEEK_RANGE, this);
        // The track list from the config decides hasPlaylist. A null list or a single item gives
        // false; two or more items give true.
        List<MediaItem> playlist = playerConfig.getTracks();
        Double zero = 0.0;
        this.duration.setValue(zero);
        this.position.setValue(zero);
        this.isMuted.setValue(playerConfig.isMuted());
        this.hasCaptions.setValue(false);
        this.captionsEnabled.setValue(false);
        this.controlsVisible.setValue(false);
        this.isFullscreen.setValue(false);
        this.isLive.setValue(false);
        this.isDvr.setValue(false);
        this.hasPlaylist.setValue(playlist != null && playlist.size() > 1);
        this.isAdShowing.setValue(false);
        this.isAutoAdvance.setValue(false);
        this.autoPlay = playerConfig.isAutoplay();
        this.loop = playerConfig.isLooping();
        // The playlist advances by itself when the end screen's play action is autoplay.
        EndScreenConfig endScreen = playerConfig.getEndScreen();
        this.isPlaylistAuto.setValue(endScreen != null && EndScreenConfig.ACTION_AUTOPLAY.equals(endScreen.getPlayAction()));
        this.canPlayNext.setValue(false);
        // The view model is copied to a local so the posted task uses the instance that was
        // current at attach time. Because the observation is posted, controlsVisible keeps its
        // seeded false until that task runs.
        ControlsViewModel liveEventsViewModel = this.viewModelSource;
        this.mainHandler.post(() -> observeLiveEvents(liveEventsViewModel));
        this.streamType.setValue(StreamType.UNKNOWN);
        // Adds this instance to the controller's cue listeners, so pushed cue lists arrive through
        // onCues.
        this.playerController.cueListeners.listeners.add(this);
        // Clears the caption tracks, playback rate and caption index, so a later attach does not
        // show values left from an earlier session.
        this.captionTracks.setValue(null);
        this.playbackRate.setValue(null);
        this.captionsIndex = 0;
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until detach posts
     * removeObserver.
     */
    private void observeLiveEvents(ControlsViewModel liveEventsViewModel) {
        liveEventsViewModel.getAnyActive().observeForever(this.controlsObserver);
    }

    /**
     * Mirrors whether any control in the controls view model is active into controlsVisible.
     */
    private void onControlsChanged(Boolean isActive) {
        this.controlsVisible.setValue(isActive);
    }

    @Override
    public final void onPlayerReady(Player2 player) {
        this.player = player;
    }

    /**
     * Restarts the auto-hide timer without changing visibility.
     */
    public final void refresh() {
        this.resumeAutoHide();
    }

    @Override
    public final void detach() {
        super.detach();
        this.setupBus.removeListener(SetupEventType.SETUP_ERROR, this);
        this.playbackBus.removeListener(PlaybackEventType.FIRST_FRAME, this);
        this.playbackBus.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.playbackBus.removeListener(PlaybackEventType.PLAY, this);
        this.playbackBus.removeListener(PlaybackEventType.PAUSE, this);
        this.playbackBus.removeListener(PlaybackEventType.ERROR, this);
        this.playbackBus.removeListener(PlaybackEventType.IDLE, this);
        this.playlistBus.removeListener(EventType.PLAYLIST, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
        this.playlistBus.removeListener(EventType.PLAYLIST_COMPLETE, this);
        this.muteBus.removeListener(VolumeEventType.MUTE, this);
        this.fullscreenBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.timeBus.removeListener(TimeEventType.SEEK, this);
        this.timeBus.removeListener(TimeEventType.SEEKED, this);
        this.timeBus.removeListener(TimeEventType.TIME, this);
        this.captionsBus.removeListener(CaptionEventType.CAPTIONS_LIST, this);
        this.captionsBus.removeListener(CaptionEventType.CAPTIONS_CHANGED, this);
        this.bufferBus.removeListener(BufferEventType.BUFFER_CHANGE, this);
        this.adBus.removeListener(AdEventType.AD_BREAK_START, this);
        this.adBus.removeListener(AdEventType.AD_BREAK_END, this);
        this.seekRangeBus.removeListener(TimingEventType.SEEK_RANGE, this);
        this.playerController.cueListeners.listeners.remove(this);
        this.castManager.listeners.remove(this);
        ControlsViewModel liveEventsViewModel = this.viewModelSource;
        this.mainHandler.post(() -> liveEventsViewModel.getAnyActive().removeObserver(this.controlsObserver));
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.playbackBus = null;
        this.playlistBus = null;
        this.muteBus = null;
        this.timeBus = null;
        this.captionsBus = null;
        this.bufferBus = null;
        this.setupBus = null;
        this.adBus = null;
        this.seekRangeBus = null;
        this.playerController = null;
        this.captionsController = null;
        this.playbackCallback = null;
        this.castManager = null;
        this.uiFlags = null;
    }

    /**
     * Closes the settings menu, if it is open, before stopping playback through the controller's
     * mobile SDK player events.
     */
    public final void stopPlayback() {
        if (this.settingsMenu.isSettingsVisible()) {
            this.settingsMenu.setSettingsVisible(false);
        }
        // stop() sends playerInstance.stop().
        this.playerController.mobileSdk.getPlayerEvents().stop();
    }

    /**
     * Closes the settings menu, asks the controller to play, and restarts the auto-hide timer so
     * the controls fade again once playback resumes.
     */
    public final void retry() {
        if (this.settingsMenu.isSettingsVisible()) {
            this.settingsMenu.setSettingsVisible(false);
        }
        this.playerController.play();
        this.resumeAutoHide();
    }

    /**
     * Passes the requested position to the controller unchanged. The resulting seek and seeked
     * events then update the thumbnail and position values.
     */
    public final void seek(double position) {
        this.playerController.seekTo(position);
    }

    public final void setFullscreen(boolean isFullscreen) {
        this.playerController.setFullscreen(isFullscreen);
    }

    /**
     * Asks for the next item only when one exists. For example, with playlistSize 3, index 1
     * requests item 2, while index 2 requests nothing.
     */
    public final void nextPlaylistItem() {
        if (this.playlistIndex < this.playlistSize - 1) {
            this.playbackCallback.playlistItem(this.playlistIndex + 1);
        }
    }

    /**
     * A null isDvr counts as false. When it is true, seeks to the end of the latest seek range
     * received through onSeekRange.
     */
    public final void resumeDvr() {
        Boolean dvr = this.isDvr.getValue();
        if (dvr != null ? dvr : false) {
            this.playerController.seekTo(this.dvrWindow.getValue().end);
        }
    }

    @Override
    public final void onSeekRange(TimingInfo timingInfo) {
        this.dvrWindow.setValue(timingInfo.seekRange);
    }

    /**
     * Hides the settings menu when it is visible and shows it otherwise.
     */
    public final void toggleSettingsMenu() {
        if (this.settingsMenu.isSettingsVisible()) {
            if (this.settingsMenu.isSettingsVisible()) {
                this.settingsMenu.setSettingsVisible(false);
            }
            return;
        }
        this.settingsMenu.setSettingsVisible(true);
    }

    public final void openPlaybackSubmenu() {
        this.settingsMenu.showPlaybackMenu();
    }

    public final void openCaptionsSubmenu() {
        this.settingsMenu.showCaptionsMenu();
    }

    /**
     * Toggles the playlist panel and pauses auto-hide so the controls stay up while it is toggled.
     * Also closes the settings menu if it is visible.
     */
    public final void openPlaylist() {
        this.playlistToggle.togglePlaylist();
        this.pauseAutoHide();
        if (this.settingsMenu.isSettingsVisible()) {
            this.settingsMenu.setSettingsVisible(false);
        }
    }

    /**
     * Stops the auto-hide timer until something calls resumeAutoHide again.
     */
    public final void keepControlsVisible() {
        this.pauseAutoHide();
    }

    /**
     * Closes settings and pauses auto-hide, then seeks to 0 before calling play, so playback
     * starts from the beginning instead of the end position.
     */
    public final void replay() {
        if (this.position != null) {
            this.pauseAutoHide();
            if (this.settingsMenu.isSettingsVisible()) {
                this.settingsMenu.setSettingsVisible(false);
            }
            this.playerController.seekTo(0.0);
            this.playerController.play();
        }
    }

    /**
     * Goes through the overridden setVisible, so the ad and flag rules still apply to the value
     * passed in.
     */
    public final void updateVisibility(Boolean value) {
        this.setVisible(value);
    }

    /**
     * Switches between track 0 (off) and track 1. For example, captionsIndex 0 selects 1 and sets
     * captionsToggled to true, while captionsIndex 2 selects 0 and clears it. captionsIndex itself
     * changes only when the resulting captions-changed event arrives.
     */
    public final void toggleCaptions() {
        int index = this.captionsIndex;
        // Captions switched on from here are re-selected when the next captions list arrives
        this.captionsToggled = index == 0;
        this.captionsController.setCaptionsIndex(index != 0 ? 0 : 1);
    }

    public final void toggleChapters() {
        this.chapters.toggleVisible();
    }

    /**
     * Does nothing after a playback error, or while the controller reports seeking, an ad or
     * casting. In LOADING the controls are always requested shown; otherwise the current
     * visibility is inverted. For example, visible while PLAYING hides them, and hidden while
     * PAUSED shows them and restarts auto-hide.
     */
    public final void toggleControls() {
        if (!this.errorOccurred) {
            AutoHideController controller = this.controlManager;
            if (!controller.seeking && !controller.adPlaying && !controller.casting) {
                SourceState state = this.getState2().getValue();
                boolean show = true;
                if (state != SourceState.LOADING && this.getVisible().getValue()) {
                    show = false;
                }
                this.setVisible(show);
                if (show) {
                    this.resumeAutoHide();
                }
            }
        }
    }

    /**
     * The getters return the backing MutableLiveData typed as LiveData, so views can observe
     * values but only this class writes them. getNearLive and getErrorShown are the exceptions and
     * return the mutable type.
     */
    public final LiveData<Double> getPosition2() {
        return this.position;
    }

    public final LiveData<Double> getDuration2() {
        return this.duration;
    }

    public final LiveData<Double> getPlaybackRate() {
        return this.playbackRate;
    }

    public final LiveData<Boolean> getIsMuted() {
        return this.isMuted;
    }

    public final LiveData<Boolean> getHasCaptions() {
        return this.hasCaptions;
    }

    public final LiveData<Boolean> getCaptionsEnabled() {
        return this.captionsEnabled;
    }

    public final LiveData<Boolean> getHasPlaylist() {
        return this.hasPlaylist;
    }

    public final LiveData<Boolean> getIsLive() {
        return this.isLive;
    }

    public final LiveData<Boolean> getIsDvr() {
        return this.isDvr;
    }

    public final LiveData<StreamType> getStreamType() {
        return this.streamType;
    }

    public final MutableLiveData<Boolean> getNearLive() {
        return this.isNearLive;
    }

    public final LiveData<Boolean> getControlsVisible() {
        return this.controlsVisible;
    }

    public final LiveData<Boolean> getIsFullscreen() {
        return this.isFullscreen;
    }

    public final LiveData<Boolean> getIsAdShowing() {
        return this.isAdShowing;
    }

    public final LiveData<Boolean> getIsAutoAdvance() {
        return this.isAutoAdvance;
    }

    public final LiveData<Boolean> getIsPlaylistAuto() {
        return this.isPlaylistAuto;
    }

    public final LiveData<Boolean> getCanPlayNext() {
        return this.canPlayNext;
    }

    public final MutableLiveData<Boolean> getErrorShown() {
        return this.errorShown;
    }

    /**
     * The chapter getters delegate to the chapter listener and keep no chapter state in this
     * class.
     */
    public final LiveData<Boolean> getChaptersVisible() {
        return this.chapters.getChaptersVisible();
    }

    public final LiveData<String> getChapterTitle() {
        return this.chapters.getChapterTitle();
    }

    public final LiveData<List<TextCue>> getChapters() {
        return this.chapters.getChapters();
    }

    public final LiveData<Integer> getBufferPosition() {
        return this.bufferPosition;
    }

    public final LiveData<Boolean> getSeekThumbnailVisible() {
        return this.seekThumbnailVisible;
    }

    public final LiveData<List<Cue2>> getCues() {
        return this.cues;
    }

    public final LiveData<List<CaptionTrack>> getCaptionTracks() {
        return this.captionTracks;
    }

    public final LiveData<Bitmap> getThumbnail() {
        return this.thumbnail;
    }

    public final LiveData<Integer> getThumbnailState() {
        return this.thumbnailState;
    }

    @Override
    public final LiveData<SourceState> getState2() {
        return super.getState2();
    }

    public final LiveData<TimeSpan> getDvrWindow() {
        return this.dvrWindow;
    }

    @Override
    public final void onCues(List<Cue2> cues) {
        this.cues.setValue(cues);
    }

    /**
     * Builds, for example, the script playerInstance.trigger('controlbarVisibility',
     * {"visible":true}); and runs it in the web view. If put throws, the exception is printed and
     * the script is still sent, with an empty object.
     */
    public final void setControlbarVisible(boolean visible) {
        JSONObject object = new JSONObject();
        try {
            object.put("visible", visible);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String trigger = String.format("trigger('%s', %s);", "controlbarVisibility", object.toString());
        this.webView.scriptRunner.load(String.format("playerInstance.%s", trigger), true, true);
    }

    @Override
    public final void setVisible(Boolean visible) {
        boolean canShow = !Boolean.TRUE.equals(this.adDisplayViewModel.getAdPlaying().getValue());
        super.setVisible(visible && canShow && !this.uiFlags.isEnabled());
    }

    @Override
    public final void onVisibilityChanged(boolean shown) {
        super.onVisibilityChanged(shown);
        SourceState state = this.getState2().getValue();
        if (state == SourceState.LOADING || state == SourceState.PLAYING || state == SourceState.PAUSED) {
            this.setVisible(!shown);
        }
    }

    @Override
    public final void onSeeked(SeekedEvent evt) {
        Double value = this.duration.getValue();
        double duration = value != null ? value : 0.0;
        this.updateState(evt.position, duration);
        CastController castController = this.playerController.castController;
        boolean casting;
        if (castController != null) {
            CastSession session = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
            casting = session != null && !session.isDisconnected();
        } else {
            casting = false;
        }

        if (!casting) {
            this.seekThumbnailVisible.setValue(false);
        }
    }

    @Override
    public final void onSeek(SeekEvent evt) {
        this.thumbnail.setValue(this.thumbnailProvider.getThumbnailAt(evt.getOffset()));
        CastController castController = this.playerController.castController;
        boolean casting;
        if (castController != null) {
            CastSession session = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
            casting = session != null && !session.isDisconnected();
        } else {
            casting = false;
        }

        if (!casting) {
            this.seekThumbnailVisible.setValue(true);
        }
    }

    @Override
    public final void onRateChanged(RateChangeEvent evt) {
        this.playbackRate.setValue(evt.getRate());
    }

    @Override
    public final void onMute(MuteEvent evt) {
        this.isMuted.setValue(evt.mute);
    }

    @Override
    public final void onError(ErrorEvent evt) {
        this.errorOccurred = true;
        this.setVisible(true);
        this.controlManager.locked = true;
        this.errorShown.setValue(true);
    }

    @Override
    public final void onSetupError(SetupErrorEvent evt) {
        this.setVisible(true);
        this.controlManager.locked = true;
        this.errorShown.setValue(true);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent evt) {
        this.setVisible(false);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent evt) {
        this.setVisible(true);
    }

    @Override
    public final void onSessionStarted(SessionStartedEvent evt) {
        if (evt.session != null) {
            this.hasPlaylist.setValue(true);
        }
    }

    @Override
    public final void onSessionResumed(SessionResumedEvent evt) {
        if (evt.session != null) {
            this.hasPlaylist.setValue(true);
        }
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent evt) {
        int index = this.captionsIndex;
        if (index > 0 && this.captionsToggled) {
            this.captionsController.setCaptionsIndex(index);
            return;
        }
        List<CaptionTrack> tracks = evt.getTracks();
        this.captionTracks.setValue(tracks);
        this.captionsIndex = evt.getCurrentTrack();
        if (tracks.size() >= 2) {
            this.hasCaptions.setValue(true);
            this.captionsEnabled.setValue(this.captionsIndex > 0);
        } else {
            this.hasCaptions.setValue(false);
        }
    }

    /**
     * Does nothing for a null list. When any track has the THUMBNAILS kind, thumbnailState is set
     * to 103.
     */
    private void checkThumbnails(List<CaptionTrack> tracks) {
        if (tracks == null) {
            return;
        }
        for (CaptionTrack track : tracks) {
            if (track.getKind() == CaptionKind.THUMBNAILS) {
                this.thumbnailState.setValue(103);
            }
        }
    }

    @Override
    public final void onCaptionsChanged(CaptionsChangedEvent evt) {
        this.captionsIndex = evt.getCurrentTrack();
        this.captionsEnabled.setValue(this.captionsIndex > 0);
    }

    @Override
    public final void onBufferChange(BufferChangeEvent evt) {
        if (evt.getDuration() != -1.0) {
            double percent = evt.getBufferPercent();
            // Buffered position in seconds
            int buffered = Double.valueOf(evt.getDuration() * percent / 100.0).intValue();
            this.bufferPosition.setValue(Math.abs(buffered));
        }
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent evt) {
        this.setVisible(!this.errorOccurred);
    }

    @Override
    public final void onPlay(PlayEvent evt) {
        this.controlManager.locked = this.playerController.providerSource.getProvider().isAudioFile();
        this.updateCanPlayNext();
    }

    @Override
    public final void onPause(PauseEvent evt) {
        if (!this.suppressed) {
            this.setVisible(true);
            this.updateCanPlayNext();
        }
    }

    @Override
    public final void onIdle(IdleEvent evt) {
        this.setVisible(this.controlManager.casting);
    }

    @Override
    public final void onFullscreen(FullscreenEvent evt) {
        boolean fullscreen = evt.isFullscreen();
        this.isFullscreen.setValue(fullscreen);
        this.updateCanPlayNext();
        this.setVisible(this.getState2().getValue() != SourceState.IDLE);
        this.resumeAutoHide();
    }

    @Override
    public final void onTime(TimeEvent evt) {
        this.updateState(evt.getPosition(), evt.getDuration());
    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent evt) {
        this.playlistSize = evt.getPlaylist().size();
        this.hasPlaylist.setValue(evt.getPlaylist().size() > 1);
    }

    /**
     * For example, index 0 of 2 in fullscreen gives true. The same index outside fullscreen, or a
     * null fullscreen value, gives false.
     */
    private void updateCanPlayNext() {
        boolean hasNext = this.playlistIndex < this.playlistSize - 1;
        Boolean value = this.isFullscreen.getValue();
        boolean fullscreen = value != null ? value : false;
        this.canPlayNext.setValue(fullscreen && hasNext);
    }

    @Override
    public final void onFirstFrame(FirstFrameEvent evt) {
        this.playerController.scriptRunner.load("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
        this.setVisible(true);
    }

    @Override
    public final void onPlaylistItem(PlayerEvent evt) {
        this.cues.setValue(new ArrayList<>());
        this.playlistIndex = evt.getIndex();
        this.thumbnailState.setValue(101);
        List<CaptionTrack> tracks = evt.getPlaylistItem().getTracks();
        if (tracks != null) {
            for (CaptionTrack track : tracks) {
                if (track.getKind().equals(CaptionKind.THUMBNAILS)) {
                    this.thumbnailState.setValue(103);
                }
            }
        }

        this.controlsVisible.setValue(false);
        this.duration.setValue(0.0);
        this.position.setValue(0.0);
        this.errorOccurred = false;
        this.errorShown.setValue(false);
        this.playbackRate.setValue(null);
        this.setVisible(false);
        this.checkThumbnails(evt.getPlaylistItem().getTracks());
    }

    private void updateState(double position, double duration) {
        // A duration of -1 marks a live stream, anything below -1 a DVR window
        if (duration == -1.0) {
            this.isLive.setValue(true);
            this.isDvr.setValue(false);
            this.streamType.setValue(StreamType.LIVE);
        } else if (duration < -1.0) {
            this.isDvr.setValue(true);
            this.isLive.setValue(false);
            this.streamType.setValue(StreamType.DVR);
        } else {
            this.streamType.setValue(StreamType.VOD);
            this.isLive.setValue(false);
            this.isDvr.setValue(false);
        }

        this.duration.setValue(duration);
        long nearLiveThreshold = 30L;
        TimeSpan window = this.dvrWindow.getValue();
        if (window != null) {
            nearLiveThreshold = window.end;
        }

        if (position < 0.0) {
            position += Math.abs(duration);
        }

        this.position.setValue(position);
        this.isNearLive.setValue(duration == -1.0 || position >= nearLiveThreshold);
    }
}
