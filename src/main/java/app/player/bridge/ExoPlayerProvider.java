/*
 * Adapts a playback engine built by PlayerFactory to the provider listener interface. setSource or
 * init parse a JSON playlist entry into the source URL, start position, rate and caption tracks.
 * load or play then release any old engine and ask the factory for a new one, and onPlayerCreated
 * attaches this provider and a PlayerEventHandler as engine listeners and builds the rendition and
 * subtitle selectors. Engine callbacks for state, manifest, video size, parameters and errors
 * become listener state, seek range, quality and error events, and seek ranges also go to the
 * event bus. Live and time-shift flags taken from the manifest change how duration, position and
 * seeks are reported and mapped.
 */
package app.player.bridge;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.VideoSize;
import com.longtailvideo.jwplayer.core.providers.PrivateLifecycleObserverEpp;

import app.serialization.PlaylistItemParser;
import app.api.events.model.bus.BusEvent;
import app.api.events.model.bus.SeekRangeEvent;
import app.timing.TimeSpan;
import app.player.Player2;
import app.api.events.SelectionReason;
import app.player.captions.CaptionKind;
import app.player.captions.CaptionTrack;
import app.player.media.playlist.MediaItem2;
import app.api.media.quality.Rendition;
import app.api.playback.control.PlaybackGate;
import app.listeners.PlayerCallback;
import app.listeners.PlaybackListener;
import app.listeners.ProgressListener;
import app.listeners.TrackListener;
import app.player.events.listeners.PlayerEventListener;
import app.urls.UrlResolver;
import app.sdk.core.ads.session.AdsController;
import app.sdk.core.ads.session.AdsProvider;
import app.sdk.core.ads.session.AdsSession;
import app.playback.error.ExoPlayerWrapper;
import app.playback.error.PlaybackEngine;
import app.playback.error.PlaybackError;
import app.playback.error.PlaybackErrorMapper;
import app.playback.error.PlayerFactory;
import app.playback.error.RenditionSelector;
import app.subtitles.SubtitleTracks;
import app.sdk.core.listeners.ControlListener;
import app.player2.PlayerEventSink;
import app.player2.PlayerState;
import app.player2.PlayerStateName;
import app.player.PlaybackState;
import app.player2.TimeUpdateReporter;
import player.bridge.events.ErrorTracker;
import app.core.sdk.player.events.dispatch.EventBus;
import player.bridge.js.AdBridge;
import player.bridge.js.DiagnosticsBridge;
import player.bridge.js.MetaBridge;
import app.sdk.core.player.drm.DrmHandler;
import app.sdk.core.text.CueHelper;
import app.player.locale.DurationLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one attached engine at a time in player; every engine-facing method checks it for
 * null, and releasePlayer must detach the old engine before preparePlayer2 asks for a new one.
 */
public class ExoPlayerProvider extends AbstractPlayer
    implements PlayerCallback, Player2.ReadyListener, PlaybackListener, ProgressListener, TrackListener, PlayerEventListener, ControlListener {

    private static final String TAG = "v";

    /**
     * Attached engine, set in onPlayerCreated and set back to null in releasePlayer; null means no
     * engine exists, and getters then report 0 or false.
     */
    public PlaybackEngine player;

    /**
     * Assigned by onPlayerReady; setSource reads its settings and playlist index, so onPlayerReady
     * must run before setSource.
     */
    public Player2 playerConfig;

    /**
     * Rebuilt for each new engine in onPlayerCreated and null until the first one, which is why
     * setLocale and setSubtitlesTrack check it.
     */
    private RenditionSelector trackSelector;

    private PlayerEventHandler eventListener;

    /**
     * Read and written only through the synchronized accessors; while true, buffering state and
     * seek-range events are held back, and play clears it.
     */
    private boolean preloading;

    private MediaItem2 playlistItem;

    private final AdsController adsController;

    private PrivateLifecycleObserverEpp lifecycleObserver;

    private TimeSpan seekRange;

    /**
     * Start position handed to the factory; -1 means no start time was given.
     */
    private long startPositionMs = -1;

    /**
     * Default position of the first timeline window, used to detect time shift and as the
     * live-edge target in seek.
     */
    private long windowDefaultPositionMs;

    private int playlistIndex = 0;

    private float playbackRate = 1.0f;

    private AdsSession adsSession;

    private int subtitlesTrackIndex = -1;

    /**
     * -25000 marks that no time-shift position has been set for the current engine;
     * onManifestChanged replaces it once, seek updates it, and getPositionMs reports it while time
     * shift is on.
     */
    public long timeShiftPositionMs = -25000;

    /**
     * Starts true and, once true, is only kept true by the READY branch; it gates whether
     * BUFFERING is reported.
     */
    public boolean playWhenReady = true;

    /**
     * Set when the playlist JSON has an adType key; while set, seek ranges are not published on
     * the event bus.
     */
    private boolean isAdType;

    private boolean muted = false;

    /**
     * Volume to restore on unmute; mute and volume keep it so that muting never loses the last
     * audible level.
     */
    private float volumeLevel = 1f;

    /**
     * Makes itemLoaded fire once per load; load resets it.
     */
    private boolean itemLoaded;

    /**
     * Set by seek and consumed by reportSeekPosition on the next READY or ENDED state.
     */
    private boolean seekPending;

    /**
     * When true, a seek onto the current time-shift position jumps to the window's default
     * position instead of a plain seekTo.
     */
    private boolean seekToLivePosition = true;

    private List<CaptionTrack> captionTracks;

    public boolean isLive;

    public boolean timeShiftEnabled;

    private AdsProvider adsProvider;

    private final TimeUpdateReporter progressUpdater;

    private final DurationLabels durationLabels;

    private final Handler handler;

    private final AdBridge eventTracker;

    private final PlaylistItemParser mediaItemParser;

    private final PlayerState playerState;

    private final PlayerFactory playerFactory;

    private EventBus eventBus;

    private final PlayerCallbacks callbacks;

    private MetaBridge metaBridge;

    private final DiagnosticsBridge diagnosticsBridge;

    private DrmHandler drmHandler;

    private PlaybackGate playbackGate;

    public ExoPlayerProvider(DurationLabels durationLabels,
                             LifecycleOwner lifecycleOwner,
                             Handler handler,
                             PlayerFactory playerFactory,
                             PlayerState playerState,
                             AdBridge adBridge,
                             PlayerCallbacks callbacks,
                             AdsSession adsSession,
                             MetaBridge metaBridge,
                             DiagnosticsBridge diagnosticsBridge,
                             PlaylistItemParser mediaItemParser,
                             AdsProvider adsProvider,
                             Boolean seekToLive,
                             DrmHandler drmHandler,
                             TimeUpdateReporter evt,
                             PlayerEventSink eventListener, UrlResolver options, PlaybackGate playbackGate, EventBus bus, AdsController controller
    ) {
        super(eventListener, options);
        this.playerState = playerState;
        this.durationLabels = durationLabels;
        this.handler = handler;
        this.playerFactory = playerFactory;
        eventTracker = adBridge;
        this.callbacks = callbacks;
        this.adsSession = adsSession;
        this.metaBridge = metaBridge;
        this.diagnosticsBridge = diagnosticsBridge;
        this.mediaItemParser = mediaItemParser;
        this.adsProvider = adsProvider;
        adsController = controller;

        // A null argument falls back to live-edge seeking being on.
        if (seekToLive == null) {
            seekToLivePosition = true;
        } else {
            seekToLivePosition = seekToLive;
        }

        progressUpdater = evt;

        // The observer is built later on the handler's thread, so lifecycleObserver is still null
        // right after construction.
        handler.post(() -> createLifecycleObserver(lifecycleOwner));

        // Gives the time reporter a back-reference so it can query this provider.
        evt.player = this;

        this.playbackGate = playbackGate;

        this.eventBus = bus;

        this.drmHandler = drmHandler;
    }

    private void createLifecycleObserver(LifecycleOwner lifecycleOwner) {
        this.lifecycleObserver = new PrivateLifecycleObserverEpp(lifecycleOwner.getLifecycle(), this);
    }

    /**
     * Needs playlistItem from a successful setSource or init parse, since its HTTP headers are
     * read here.
     */
    private void preparePlayer2(boolean autoPlay) {
        String url = getSourceUrl();
        int audioType = getAudioType();
        long positionMs = startPositionMs;

        new StringBuilder("preparePlayer() pId: ").append(providerId).append(", url: ").append(url);

        // LOADING is reported before the engine exists; the engine's READY state later moves it
        // on.
        listener.state(getProviderId(), PlayerStateName.LOADING);

        // Registering here is what lets the factory call onPlayerCreated for the engine about to
        // be created.
        playerFactory.addEventListener(this);

        playerFactory.createPlayer(
            url,
            autoPlay,
            positionMs,
            true,
            audioType,
            playlistItem.getHttpHeaders(),
            playbackRate,
            captionTracks,
            isPreloading());
    }

    /**
     * Resets the live and time-shift fields so the next manifest computes them from scratch, with
     * timeShiftPositionMs back at its unset marker.
     */
    private void releasePlayer(boolean suppressPlayback) {
        timeShiftEnabled = false;
        isLive = false;
        windowDefaultPositionMs = 0;
        timeShiftPositionMs = -25000;

        playerFactory.releasePlayer(suppressPlayback);
        // Removing this provider from the factory first keeps a late creation callback from
        // re-attaching a released engine.
        playerFactory.removeEventListener(this);

        // Detach this provider and the event handler from the old player.
        if (player != null) {
            player.getAnalytics().removePlaybackListener(this);
            player.getAnalytics().removeCallback(this);
            player.getAnalytics().removeProgressListener(this);
            player.getAnalytics().removeCallback(eventListener);
            player.getAnalytics().removeTrackListener(this);
            player.getAnalytics().setStateListener(null);

            player = null;
        }

        // Clears any subtitle index waiting to be reapplied to a later engine.
        subtitlesTrackIndex = -1;
    }

    private synchronized void setPreloading(boolean val) {
        preloading = val;
    }

    private synchronized boolean isPreloading() {
        return preloading;
    }

    /**
     * Reports at most once per seek, in seconds; 12345 ms is reported as 12.345.
     */
    private void reportSeekPosition() {
        if (seekPending) {
            seekPending = false;
            double seekPositionSeconds = getPositionMs() / 1000.0;
            listener.seeked(getProviderId(), seekPositionSeconds);
        }
    }

    /**
     * Pauses all players of the player controller.
     */
    @Override
    public final void onPauseRequested() {
        playerFactory.pauseAll();
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();

        // Walks the whole cause chain of a source error looking for a BehindLiveWindowException;
        // other error types skip the walk.
        boolean behindLiveWindow = false;
        if (exception instanceof ExoPlaybackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) exception;
            if (exoPlaybackException.type == ExoPlaybackException.TYPE_SOURCE) {
                Throwable cause = exoPlaybackException.getSourceException();
                while (cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        behindLiveWindow = true;
                        break;
                    }
                    cause = cause.getCause();
                }
            }
        }

        // Falling behind the live window is recovered by a full release and a new engine with
        // autoplay, so no error is reported for it.
        if (behindLiveWindow) {
            player.release();
            releasePlayer(true);
            preparePlayer2(true);
        } else {
            PlaybackError playbackError = PlaybackErrorMapper.fromException(exception);
            ErrorTracker errorLog = diagnosticsBridge.errors;
            // The exception is kept in the diagnostics map under the current id, and the id passed
            // to the listener is then post-incremented, so each error gets its own id.
            errorLog.pending.put(errorLog.nextId, exception);
            listener.error(getProviderId(), playbackError.reason, playbackError.code, errorLog.nextId++);
            callbacks.onPlaybackError(exception);
        }
    }

    @Override
    public final void onCuesChanged(List<Cue> cueGroup) {
        CueHelper.handle(cueGroup);
    }

    /**
     * Called when the player's state changed.
     *
     * @param playWhenReady whether the player should play once it is ready.
     * @param playbackState The state of the player (Idle, Ready, Buffering, Ended)
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Any callback where the engine will not play stops the periodic time updates.
        boolean terminal = !playWhenReady;

        // Reads the engine's own state, which may differ from the playbackState argument; with no
        // engine it counts as idle.
        int playerEngineState = player == null ? Player.STATE_IDLE : player.getPlaybackState();

        if (terminal) {
            progressUpdater.handler.removeCallbacks(progressUpdater.tickRunnable);
        }

        if (playerEngineState == Player.STATE_READY && player.isPlaying()) {
            progressUpdater.reportTime();
        }

        if (playbackState == Player.STATE_READY) {
            reportSeekPosition();

            // PAUSED is only reported when the shared state was already paused or buffering and
            // the engine will not play.
            if (playerState.state == PlaybackState.PAUSED || playerState.state == PlaybackState.BUFFERING) {
                if (!playWhenReady) {
                    listener.state(getProviderId(), PlayerStateName.PAUSED);
                }
            }

            new StringBuilder("onPlayerStateReady() pId: ").append(providerId).append(" itemLoadedCalled: ").append(itemLoaded);

            // Report the item as loaded only once.
            if (!itemLoaded) {
                itemLoaded = true;
                listener.itemLoaded(getProviderId());
            }

            if (playWhenReady) {
                adsController.startPlayback();

                callbacks.onPlaybackStarted();

                // The selector is re-bound to the current engine each time playback starts on
                // READY.
                RenditionSelector selector = trackSelector;
                PlaybackEngine attachedPlayer = player;
                selector.player = attachedPlayer;

                // Set up the tracks once, as soon as video or audio formats are known.
                if (!selector.selectionPending) {
                    // Group 0 is used as video, 1 as audio and 2 as text throughout this class.
                    List<Format> videoFormats = attachedPlayer.getTrackFormats(0);
                    List<Format> audioFormats = attachedPlayer.getTrackFormats(1);
                    List<Format> textFormats = attachedPlayer.getTrackFormats(2);

                    if (videoFormats.size() > 0 || audioFormats.size() > 0) {
                        selector.setRenditions(videoFormats);
                        // With no video formats, audio formats are offered as the selectable
                        // tracks.
                        if (videoFormats.size() == 0) {
                            selector.setAudioTracks(audioFormats);
                        }

                        SubtitleTracks subtitles = selector.trackCallback;
                        // Text output is suppressed while tracks load, and suppression is lifted
                        // only when a text group ends up selected, i.e. selectedGroupIndex is not
                        // -1.
                        subtitles.playerControl.suppress();
                        subtitles.loadTracks(textFormats);
                        // The caption list is announced only when there is more than one track.
                        if (subtitles.tracks.size() > 1) {
                            subtitles.selectionListener.captionsListChanged(subtitles.tracks, subtitles.currentPosition);
                        }
                        subtitles.playerControl.selectTrack(2, subtitles.selectedGroupIndex);
                        if (subtitles.selectedGroupIndex != -1) {
                            subtitles.playerControl.clearSuppressed();
                        }

                        selector.selectionPending = true;
                    }
                }

                listener.state(getProviderId(), PlayerStateName.PLAYING);
            }

            // Once READY has reported playWhenReady true, the field stays true even if later
            // callbacks report false.
            this.playWhenReady = playWhenReady || this.playWhenReady;
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Player is buffering
            if (this.playWhenReady && !isPreloading()) {
                listener.state(getProviderId(), PlayerStateName.BUFFERING);
            }
        } else if (playbackState == Player.STATE_ENDED) {
            reportSeekPosition();

            listener.state(getProviderId(), PlayerStateName.COMPLETE);

            adsController.onComplete();

            // Playback has ended, so periodic time updates stop.
            progressUpdater.handler.removeCallbacks(progressUpdater.tickRunnable);
        }
    }

    public final void onPositionDiscontinuity() {

    }

    /**
     * Called when the timeline and/or manifest has changed.
     *
     * @param timeline The latest timeline; may be empty.
     * @param manifest The latest manifest.
     */
    @Override
    public final void onManifestChanged(Timeline timeline, Object manifest) {
        // An empty timeline leaves the seek range, live and time-shift state unchanged.
        if (!timeline.isEmpty()) {
            Timeline.Window timelineWindow = new Timeline.Window();

            timeline.getWindow(0, timelineWindow);

            windowDefaultPositionMs = timelineWindow.getDefaultPositionMs();

            // For live windows the default position stands in for the duration; a default position
            // of 180000 ms gives 180 s.
            long durationMs = timelineWindow.isLive ? timelineWindow.getDefaultPositionMs() : timelineWindow.getDurationMs();

            // Integer division truncates, so 90500 ms becomes 90 s.
            long durationSeconds = durationMs / 1000;
            long windowDefaultPositionSeconds = timelineWindow.getDefaultPositionMs() / 1000;

            seekRange = new TimeSpan(durationSeconds, windowDefaultPositionSeconds);

            if (!isPreloading()) {
                listener.seekableRangeChanged(getProviderId(), seekRange.origin, seekRange.start);
            }

            boolean isLiveStream = false;

            // HLS counts as live when its media playlist has no end tag, DASH when the manifest is
            // dynamic; any other manifest type is treated as not live.
            if (manifest instanceof HlsManifest) {
                HlsManifest hlsManifest = (HlsManifest) manifest;

                if (!hlsManifest.mediaPlaylist.hasEndTag) {
                    isLiveStream = true;
                }
            } else if (manifest instanceof DashManifest) {
                DashManifest dashManifest = (DashManifest) manifest;

                isLiveStream = dashManifest.dynamic;
            }

            isLive = isLiveStream;

            // Time shift needs a live stream whose default position is more than 120000 ms (two
            // minutes).
            timeShiftEnabled = isLive && windowDefaultPositionMs > 120000;

            // Only the first manifest after a release sets the tracked time-shift position, from
            // the range end in seconds times 1000.
            if (timeShiftEnabled && timeShiftPositionMs == -25000) {
                timeShiftPositionMs = seekRange.end * 1000;
            }

            if (!isAdType && !isPreloading()) {
                eventBus.publish(BusEvent.SEEK_RANGE, new SeekRangeEvent(playerConfig, seekRange));
            }
        }
    }

    @Override
    public final synchronized void onParamsChanged(PlaybackParameters parameters) {
        // A null parameter asks the engine to go back to rate 1.0; the stored rate and the
        // listener are left untouched in that branch.
        if (parameters == null) {
            setPlaybackRate(1.0f);
        } else {
            playbackRate = parameters.speed;
            listener.playbackRateChanged(getProviderId(), playbackRate);
        }
    }

    /**
     * Attaches a newly created player to this provider.
     *
     * @param playerWrapper The player that is now attached.
     */
    @Override
    public final void onPlayerCreated(PlaybackEngine playerWrapper) {
        player = playerWrapper;

        // The ads session is reset and bound only when the engine is an ExoPlayerWrapper.
        if (playerWrapper instanceof ExoPlayerWrapper) {
            adsSession.reset();
            adsSession.player = (ExoPlayerWrapper) player;
        }

        // The handler captures the current provider id and playerConfig, so init and onPlayerReady
        // must have run before the engine is created.
        eventListener = new PlayerEventHandler(player, listener, metaBridge, adsProvider, getProviderId(), playerConfig, adsController);

        // These registrations match the removals in releasePlayer, which detaches them when the
        // engine is released.
        player.getAnalytics().addCallback(this);
        player.getAnalytics().addPlaybackListener(this);
        player.getAnalytics().addListener(adsSession);
        player.getAnalytics().addProgressListener(this);
        player.getAnalytics().setStateListener(eventListener);
        player.getAnalytics().addCallback(eventListener);
        player.getAnalytics().addTrackListener(this);

        // Fresh subtitle and rendition selectors are built per engine, and the ad bridge is
        // pointed at the new rendition selector.
        SubtitleTracks subtitleTracks = new SubtitleTracks(durationLabels, player, drmHandler);

        trackSelector = new RenditionSelector(player, listener, getProviderId(), subtitleTracks, durationLabels);

        if (eventTracker != null) {
            eventTracker.renditionSelector = trackSelector;
        }

        // Reapplies a subtitle choice made through setSubtitlesTrack while no engine was attached.
        if (subtitlesTrackIndex != -1) {
            trackSelector.selectRendition(2, subtitlesTrackIndex);
        }

        // Applies the shared mute state to the new engine.
        mute(playerState.muted);

        listener.startTimers(getProviderId());
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        // Only an ExoPlayerWrapper exposes the current video format and index needed here.
        if (!(player instanceof ExoPlayerWrapper)) {
            return;
        }

        ExoPlayerWrapper exoPlayerWrapper = (ExoPlayerWrapper) player;
        List<Format> videoRenditionsSource = exoPlayerWrapper.getTrackFormats(0);
        int mCurrentVideoRenditionIndex = exoPlayerWrapper.videoIndex;
        Format videoFormat = exoPlayerWrapper.player.getVideoFormat();

        String default_audioGroupId = null;

        // Take the first audio group id announced by the video's HLS variants.
        if (videoFormat.metadata != null && videoFormat.metadata.length() > 0) {
            search:
            for (int i = 0; i < videoFormat.metadata.length(); i++) {
                if (videoFormat.metadata.get(i) instanceof HlsTrackMetadataEntry) {
                    HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) videoFormat.metadata.get(i);
                    for (HlsTrackMetadataEntry.VariantInfo variantInfo : hlsTrackMetadataEntry.variantInfos) {
                        if (variantInfo.audioGroupId != null) {
                            default_audioGroupId = variantInfo.audioGroupId;
                            break search;
                        }
                    }
                }
            }
        }

        List<Format> audioFormatProxiesSource = trackSelector.player.getTrackFormats(1);

        // With a group id, only audio formats whose HLS group id equals it are kept; for video in
        // group aud1 and audio in groups aud1 and aud2, only the aud1 tracks are offered. With no
        // audio formats at all the result is an empty list.
        if (default_audioGroupId != null || audioFormatProxiesSource.size() <= 0) {
            ArrayList<Format> groupAudioFormats = new ArrayList<>();
            for (Format audioFormatProxy : audioFormatProxiesSource) {
                if (audioFormatProxy.metadata != null && audioFormatProxy.metadata.length() > 0) {
                    for (int i = 0; i < audioFormatProxy.metadata.length(); i++) {
                        if (audioFormatProxy.metadata.get(i) instanceof HlsTrackMetadataEntry) {
                            HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) audioFormatProxy.metadata.get(i);
                            String hlsAudioGroupId = hlsTrackMetadataEntry.groupId;
                            if (hlsAudioGroupId != null) {
                                if (hlsAudioGroupId.equals(default_audioGroupId)) {
                                    groupAudioFormats.add(audioFormatProxy);
                                }
                            }
                        }
                    }
                }
            }
            // Keep only the audio tracks of the video's audio group.
            trackSelector.setAudioTracks(groupAudioFormats);
        } else {
            trackSelector.setAudioTracks(audioFormatProxiesSource);
        }

        // Looks for a rendition with the same width and height as the playing format and the same
        // bitrate, using the peak bitrate wherever the average is 0 or less; a 1280x720 rendition
        // with average -1 and peak 3000000 matches a playing format with average 3000000.
        for (int index = 0; index < videoRenditionsSource.size(); index++) {
            Format renditionsProxy = videoRenditionsSource.get(index);

            boolean differentIndex = mCurrentVideoRenditionIndex != index;

            if (renditionsProxy.height != videoFormat.height || renditionsProxy.width != videoFormat.width) {
                continue;
            }

            int renditionBitrate;
            if ((renditionBitrate = renditionsProxy.averageBitrate) <= 0) {
                renditionBitrate = renditionsProxy.peakBitrate;
            }

            int videoBitrate;
            if ((videoBitrate = videoFormat.averageBitrate) <= 0) {
                videoBitrate = videoFormat.peakBitrate;
            }

            // Only a match at an index other than the current one is recorded and reported as an
            // automatic quality change; the first such match ends the method.
            if (differentIndex && renditionBitrate == videoBitrate) {
                exoPlayerWrapper.videoIndex = index;
                Rendition qualityOption = trackSelector.findRendition(videoFormat);
                if (qualityOption != null) {
                    RenditionSelector selector = trackSelector;
                    String reason = SelectionReason.Source.AUTO.name();
                    selector.eventSink.visualQuality(selector.contentId, true, qualityOption, reason);
                }
                return;
            }
        }
    }

    /**
     * Selects the caption track whose label is part of the locale's display name.
     *
     * @param locale The locale to match.
     */
    @Override
    public final void setLocale(Locale locale) {
        // Nothing is selected while no engine has been created.
        if (trackSelector != null) {
            SubtitleTracks captionsProxy = trackSelector.trackCallback;
            String localeDisplayName = locale.getDisplayName();

            boolean found = false;
            for (int index = 0; index < captionsProxy.tracks.size(); ++index) {
                CaptionTrack track = captionsProxy.tracks.get(index);
                // Matches when a track label is a substring of the locale's display name, so a
                // label such as English matches the display name English (United States); the
                // first match in list order wins.
                if (localeDisplayName.contains(track.getLabel())) {
                    captionsProxy.selectTrack(index);
                    found = true;
                    break;
                }
            }

            if (!found) {
                String message = "Caption specified: " + locale + " (" + localeDisplayName + ") is not listed in the current captions track";
            }
        }
    }

    @Override
    public void destroy() {
        new StringBuilder("destroy() pId: ").append(providerId);

        // Releases without playback and stops the periodic time updates.
        releasePlayer(true);
        progressUpdater.handler.removeCallbacks(progressUpdater.tickRunnable);
    }

    @Override
    public final PlayerFactory getEventDispatcher() {
        return playerFactory;
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    /**
     * Parses the playlist entry and stores the provider id and playlist index.
     *
     * @param playlistItemJson The playlist entry as JSON.
     */
    @Override
    public void init(String playlistItemJson, String providerId, int playlistIndex) {
        new StringBuilder("init() pId: ").append(providerId).append(", playlistItem: ").append(playlistItemJson);

        // Cleared first so a failed parse leaves playlistItem null rather than stale; isAdType
        // keeps its previous value when parsing fails.
        playlistItem = null;

        try {
            JSONObject jsonObject = new JSONObject(playlistItemJson);

            playlistItem = mediaItemParser.parseItem(jsonObject);
            isAdType = jsonObject.has("adType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Provider id and playlist index are stored even when the JSON could not be parsed.
        this.providerId = providerId;
        this.playlistIndex = playlistIndex;
    }

    @Override
    public boolean isAudioFile() {
        if (player == null) {
            return false;
        }

        List<Format> audioTracks = player.getTrackFormats(1);
        List<Format> videoTracks = player.getTrackFormats(0);
        List<Format> captionTracks = player.getTrackFormats(2);

        // Counts as audio only when there is audio and there are neither video nor text tracks;
        // isAudioOnly ignores text tracks.
        return !audioTracks.isEmpty() && videoTracks.isEmpty() && captionTracks.isEmpty();
    }

    /**
     * @return The duration of the loaded media.
     */
    @Override
    public final synchronized long getDurationMs() {
        long durationMs;
        // Returns 0 with no engine, -1000 for live without time shift, the engine duration negated
        // while time shift is on (600000 becomes -600000), and the plain engine duration
        // otherwise.
        if (player == null) {
            durationMs = 0;
        } else if (isLive && !timeShiftEnabled) {
            return -1000;
        } else {
            if (timeShiftEnabled) {
                return player.getDuration() * -1;
            } else {
                return player.getDuration();
            }
        }

        return durationMs;
    }

    /**
     * @return The current position of the loaded media.
     */
    @Override
    public final synchronized long getPositionMs() {
        long positionMs;
        // While time shift is on, the position comes from the tracked time-shift value that seek
        // maintains, not from the engine.
        if (player == null) {
            positionMs = 0;
        } else if (timeShiftEnabled) {
            return timeShiftPositionMs;
        } else {
            return player.getCurrentPosition();
        }

        return positionMs;
    }

    /**
     * @return The current position of the player.
     */
    @Override
    public final synchronized long getCurrentPositionMs() {
        // Unlike getPositionMs, always reads the engine position, with 0 when there is no engine.
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * Releases any current player and prepares the source without autoplay.
     */
    @Override
    public void load() {
        new StringBuilder("load() pId: ").append(providerId);

        listener.state(getProviderId(), PlayerStateName.LOADING);

        // When preloading, the play request and gate registration are left to play, which fires
        // them when preloading ends.
        if (!isPreloading()) {
            callbacks.onPlayRequested();
            playbackGate.register(this);
        }
        // Resetting these lets the next READY report itemLoaded again and drops any seek started
        // on the old engine.
        itemLoaded = false;
        seekPending = false;

        new StringBuilder("load() pId: ").append(providerId).append(" prepare/release player cycle");

        // A new engine is always created without autoplay here.
        releasePlayer(true);
        preparePlayer2(false);
    }

    /**
     * Sets muted or unmuted
     *
     * @param mute boolean true or false
     */
    @Override
    public void mute(boolean mute) {
        // With no engine the call is ignored and muted is not updated; onPlayerCreated reapplies
        // the shared mute state later.
        if (player == null) {
            return;
        }

        if (mute) {
            // The level is saved only when going from unmuted to muted: at volume 0.6, mute saves
            // 0.6 and sets 0, a second mute keeps 0.6, and unmute restores 0.6.
            if (!muted) {
                volumeLevel = player.getVolume();
            }

            player.setVolume(0);
        } else {
            player.setVolume(volumeLevel);
        }

        muted = mute;
    }

    /**
     * Pauses the player.
     */
    @Override
    public void pause() {
        if (player != null) {
            // PAUSED is reported right away rather than waiting for an engine state change.
            player.setPlayWhenReady(false);

            listener.state(getProviderId(), PlayerStateName.PAUSED);
        }
    }

    /**
     * Starts the player.
     */
    @Override
    public void play() {
        new StringBuilder("play() pId: ").append(providerId);

        playbackGate.register(this);
        // Every player of the factory is resumed, not just this one.
        playerFactory.resumeAll();

        // Ending a preload fires the play request that load held back.
        if (isPreloading()) {
            callbacks.onPlayRequested();
            setPreloading(false);
        }

        // Re-sends the seek range that was held back while preloading.
        if (seekRange != null) {
            listener.seekableRangeChanged(getProviderId(), seekRange.origin, seekRange.start);
            if (!isAdType) {
                eventBus.publish(BusEvent.SEEK_RANGE, new SeekRangeEvent(playerConfig, seekRange));
            }
        }

        // Without an engine, one is created with autoplay; releasePlayer(false) passes false where
        // load and stop pass true.
        if (player == null) {
            new StringBuilder("play() pId: ").append(providerId).append(", mMediaPlayer was null, release/preparing ExoPlayer");

            playerFactory.start();
            releasePlayer(false);
            preparePlayer2(true);
        } else {
            new StringBuilder("play() pId: ").append(providerId).append(", mMediaPlayer.playWhenReady(true)");

            playerFactory.start();
            player.setPlayWhenReady(true);
        }
    }

    public final boolean isAudioOnly() {
        if (player == null) {
            return false;
        }

        List<Format> audioTracks = player.getTrackFormats(1);
        List<Format> videoTracks = player.getTrackFormats(0);

        return !audioTracks.isEmpty() && videoTracks.isEmpty();
    }

    /**
     * @param pos The position to seek to, in seconds.
     */
    @Override
    public void seek(float pos) {
        new StringBuilder("seek() pId: ").append(providerId).append(", position: ").append(pos);

        // Makes the next READY or ENDED state report the seeked position.
        seekPending = true;

        long mappedPosition = mapPositionMs(pos);
        // The tracked position is divided as a long, so -25500 ms becomes -25 s before mapping.
        long currentLivePosition = mapPositionMs(this.timeShiftPositionMs / 1000);

        new StringBuilder("seek() mediaPlayer: ").append(player != null);
        new StringBuilder("seek() mappedPosition < Long.MAX_VALUE: ").append(mappedPosition < Long.MAX_VALUE);

        // A mapped position of Long.MAX_VALUE or more is ignored.
        if (player != null && mappedPosition < Long.MAX_VALUE) {
            // Seeking onto the current time-shift position moves the tracked position to the
            // window default and re-prepares the engine instead of seeking.
            if (timeShiftEnabled && mappedPosition == currentLivePosition && seekToLivePosition) {
                this.timeShiftPositionMs = this.windowDefaultPositionMs;

                listener.seeking(getProviderId());

                player.prepare();
            } else {
                new StringBuilder("seek() pId: ").append(providerId).append(", mediaPlayer.seekTo(").append(mappedPosition).append(")");

                listener.seeking(getProviderId());

                // The absolute value is both sought to and stored as the new tracked time-shift
                // position.
                mappedPosition = Math.abs(mappedPosition);

                player.seekTo(mappedPosition);

                this.timeShiftPositionMs = mappedPosition;
            }
        }
    }

    /**
     * With time shift, negative seconds count back from the absolute duration: duration -600000
     * and position -30 give 570000, and positive values pass through. Without it, duration 600000
     * maps -30 to 570000 and clamps 700 to 600000.
     */
    private long mapPositionMs(float position) {
        long mappedPosition = (long) (position * 1000.0);
        long durationMilliseconds = getDurationMs();
        if (timeShiftEnabled) {
            if (mappedPosition < 0) {
                mappedPosition = Math.abs(durationMilliseconds) + mappedPosition;
            }
        } else {
            if (mappedPosition < 0) {
                mappedPosition = durationMilliseconds + mappedPosition;
            } else {
                mappedPosition = Math.min(mappedPosition, durationMilliseconds);
            }
        }
        return mappedPosition;
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        // Group 1 is the audio group.
        trackSelector.selectRendition(1, index);
    }

    /**
     * Selects a rendition entry.
     *
     * @param index The index of the rendition entry to select.
     */
    @Override
    public void setCurrentQuality(int index) {
        // Group 0 is the video rendition group.
        trackSelector.selectRendition(0, index);
    }

    @Override
    public void setPlaybackRate(float playbackRate) {
        // With no engine the rate is dropped and the stored rate is left as it is.
        if (player != null) {
            player.setPlaybackSpeed(playbackRate);
        }
    }

    @Override
    public void setSource(String sourceUrl,
                          String type,
                          String playlistItem,
                          float startTime,
                          boolean preload,
                          float playbackRate) {
        super.setSource(sourceUrl, type, playlistItem, startTime, preload, playbackRate);

        // The active index comes from playerConfig when it has settings, else 0.
        int playlistIndex = playerConfig.getSettings() != null ? playerConfig.getPlaylistIndex() : 0;
        boolean activePlaylistItem = this.playlistIndex == playlistIndex;

        // Ad preloading is enabled only when preloading this provider's item and it is the active
        // one; index 2 with config index 2 and preload true gives true.
        adsController.preloadActive = preload && activePlaylistItem;

        StringBuilder log = new StringBuilder("setSource() pId: ");
        log.append(providerId).append(", url: ").append(sourceUrl).append(", type: ").append(type);
        log.append(", position: ").append(startTime);
        log.append(", preload: ").append(preload);
        log.append(", playbackRate: ").append(playbackRate);

        new StringBuilder("setSource() pId: ").append(providerId).append(", playlistItem: ").append(playlistItem);

        this.setSourceUrl(urlResolver.resolve(sourceUrl));
        this.playbackRate = playbackRate;
        // -1 seconds means no start time; otherwise seconds become whole milliseconds, so 12.5
        // becomes 12500.
        startPositionMs = startTime != -1.0f ? (int) (startTime * 1000) : -1;
        this.playlistItem = null;

        try {
            this.playlistItem = mediaItemParser.parseItem(new JSONObject(playlistItem));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Map the captions.
        if (this.playlistItem != null) {
            ArrayList<CaptionTrack> captionTracks = new ArrayList<>();

            for (CaptionTrack track : this.playlistItem.getTracks()) {
                if (track.getKind() == CaptionKind.CAPTIONS) {
                    CaptionTrack.CaptionTrackBuilder builder = new CaptionTrack.CaptionTrackBuilder(track);
                    builder.file(urlResolver.resolve(track.getFile()));
                    captionTracks.add(builder.build());
                }
            }
            this.captionTracks = captionTracks;
        }
        // Set last, after every field that preparePlayer2 reads has been stored.
        setPreloading(preload);
    }

    /**
     * Selects a caption track.
     *
     * @param index the index of the track to select
     */
    @Override
    public void setSubtitlesTrack(int index) {
        // The index is also stored so onPlayerCreated can reapply it, but the next releasePlayer
        // clears it.
        if (trackSelector != null) {
            trackSelector.selectRendition(2, index);
        }
        subtitlesTrackIndex = index;
    }

    /**
     * Stops and releases the player.
     */
    @Override
    public void stop() {
        new StringBuilder("stop() pId: ").append(providerId);

        // Releases the engine and clears the live state.
        releasePlayer(true);
    }

    @Override
    public void onPlayerReady(Player2 playerConfig) {
        this.playerConfig = playerConfig;
    }

    /**
     * Sets the player volume. Does not affect mute.
     *
     * @param volume The volume level to set.
     */
    @Override
    public void volume(float volume) {
        // With no engine the call is ignored and the level is not recorded.
        if (player == null) {
            return;
        }

        // The level is always stored so unmute restores it, but it reaches the engine only when
        // unmuted; the listener is told either way.
        volumeLevel = volume;

        if (!muted) {
            player.setVolume(volume);
        }

        listener.volume(getProviderId(), volume);
    }

    /**
     * onPlayRequested fires from load when not preloading or from play when a preload ends,
     * onPlaybackStarted on READY with playWhenReady, and onPlaybackError for every error except
     * falling behind the live window.
     */
    public interface PlayerCallbacks {

        void onPlaybackStarted();

        void onPlaybackError(Exception ex);

        void onPlayRequested();
    }
}
