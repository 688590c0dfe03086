/*
 * Adapts the Player2 interface onto collaborators passed to the constructor. Getters read fields
 * of a shared PlayerState. Commands go to one of three places: the core controller's player
 * events, script bridges that load "playerInstance..." JavaScript strings, or the
 * picture-in-picture, controls, caption and audio helpers. Listener registration is routed by two
 * matching switches from each PlayerEvent2 to the typed event source that emits it; three metadata
 * events use plain listener collections instead. The constructor registers weak references with
 * the shared cache manager, starts that manager's asset copy task at most once, and posts
 * lifecycle observer creation to the main handler.
 */
package player.bridge;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Rational;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastSession;
import com.jwplayer.api.PrivateLifecycleObserverPi;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.cast.CastController;

import sdk.core.impl.BuildInfo;
import sdk.core.impl.PlaylistManager;
import sdk.core.impl.media.metadata.AdAnalyticsTracker;
import sdk.core.impl.media.metadata.AdListenerHolder;
import sdk.core.impl.media.metadata.EventMessageHolder;
import app.pip.PictureInPictureHost;
import app.playback.error.PlaybackCallback;
import app.playback.error.StateCallback;
import app.playback.error.ViewabilityTracker;
import app.player2.PlayerController;
import app.player2.PlayerState;
import app.player2.PlaylistCallbackController;
import d.q.a.p.cache.CoreAssetsCopyTask;
import d.q.a.p.cache.CoreCacheManager;
import player.bridge.js.DiagnosticsBridge;
import app.player2.events.sources.AdEventSource;
import sdk.core.impl.player.events.sources.AudioEventSource;
import sdk.core.impl.player.events.sources.BufferEventSource;
import sdk.core.impl.player.events.sources.CaptionEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.FullscreenEventSource;
import sdk.core.impl.player.events.sources.MetadataEventSource;
import sdk.core.impl.player.events.sources.PipEventSource;
import app.player2.events.sources.PlaybackEventSource;
import sdk.core.impl.player.events.sources.QualityEventSource;
import sdk.core.impl.player.events.sources.RelatedEventSource;
import sdk.core.impl.player.events.sources.SeekEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import sdk.core.impl.player.events.sources.ShareEventSource;
import video.engine.core.player.events.sources.UiEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import sdk.core.impl.player.events.sources.VolumeEventSource;
import app.player2.events.types.AdEventType;
import sdk.core.impl.player.events.types.AudioEventType;
import sdk.core.impl.player.events.types.BufferEventType;
import sdk.core.impl.player.events.types.CaptionEventType;
import app.player2.events.types.CastEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.FullscreenEventType;
import sdk.core.impl.player.events.types.MetadataEventType;
import sdk.core.impl.player.events.types.PipEventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.types.QualityEventType;
import sdk.core.impl.player.events.types.RelatedEventType;
import sdk.core.impl.player.events.types.SeekEventType;
import app.player2.events.types.SetupEventType;
import sdk.core.impl.player.events.types.ShareEventType;
import sdk.core.impl.player.events.types.UiEventType;
import app.player2.events.types.ViewabilityEventType;
import sdk.core.impl.player.events.types.VolumeEventType;
import app.playback.error.PlaybackEngine;
import app.support.requirements.SourceRequirement;
import sdk.core.impl.sink.EventSink;
import sdk.core.impl.view.PlayerListener;
import sdk.core.impl.view.ViewListener;
import player.controls.AutoHideController;
import player.controls.ControlsManager;
import player.controls.ControlsManager2;
import app.player.LoadControlHolder;
import app.player.OverlayViews;
import app.player.PlaybackState;
import app.player.Player2;
import app.player.UiElement;
import app.player.analytics.AnalyticsPlugin;
import app.player.config.PlayerConfig;
import app.player.events.PlayerTrack;
import app.player.events.PlaybackSource;
import sdk.player.pub.api.events.PlayerEvent2;
import sdk.player.pub.api.events.listeners.AdListener;
import sdk.player.pub.api.events.listeners.EventMessageListener;
import sdk.player.pub.api.events.listeners.ExternalMetadataListener;
import sdk.player.pub.api.events.listeners.InPlaylistMetadataListener;
import app.player.events.listeners.PlaylistCallback;
import app.player.core.api.model.audio.AudioTrack2;
import app.player.captions.CaptionTrack;
import app.player.media.playlist.MediaItem2;
import app.player.core.api.model.media.MessagePayload;
import app.player.media.quality.QualityLevel2;
import app.player.ui.views.ControlsView;
import sdk.player.scripts.AdScriptRunner;
import sdk.player.scripts.ApiScript;
import sdk.player.scripts.AudioTrackSelector;
import sdk.player.scripts.CaptionController;
import sdk.player.scripts.QualityScript;
import sdk.api.view.PlayerContainer;
import sdk.player.scripts.VolumeScript;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

/**
 * Keeps no player state of its own beyond references, the listener set and the lifecycle observer.
 * Every Player2 call is answered by a collaborator, so changing behavior usually means changing
 * that collaborator rather than this class.
 */
public final class PlayerFacade implements Player2 {
    /**
     * A copy-on-write set, so notifyListeners iterates a snapshot: a listener may add or remove
     * listeners inside onChange without a ConcurrentModificationException. Adding a listener
     * already present, by equals, leaves the set unchanged.
     */
    public CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * The main-thread handler. It defers three things: lifecycle observer creation, enterPip and
     * exitPip. Work posted through it runs after the posting call has returned.
     */
    private final Handler handler;
    private JWPlayerView playerView;
    private WebView webView;
    /**
     * Most playback commands go through playerCore.mobileSdk.getPlayerEvents(). The same object
     * also carries castController, adListener, suppressAutoPlay, eventTracker and its own
     * playerState, which stop() resets.
     */
    private PlayerController playerCore;
    public final PlayerContainer uiHelper;
    public CoreCacheManager cacheManager;
    /**
     * The getters below return its fields directly. A returned list is the field itself, not a
     * copy, so changes a caller makes to it reach this state.
     */
    private PlayerState playerState;
    private EventSink eventSink;
    private PlaylistManager playlistManager;
    private PlaybackCallback playlistController;
    /**
     * Ad scripts go through scriptBridge.load with two true flags, and playAd adds
     * SourceRequirement.ADS. qualityScript and volumeScript load their scripts the same way.
     */
    private final AdScriptRunner adScriptRunner;
    private final ApiScript apiScript;
    private StateCallback adControls;
    private final VolumeScript volumeScript;
    private AdListenerHolder adListenerSet;
    private PlaylistCallbackController playlistCallbackController;
    private EventMessageHolder eventMessageHolder;
    private LoadControlHolder loadControl;
    private OverlayViews overlayViews;
    public ViewListener viewListener;
    public ViewabilityTracker viewabilityTracker;
    public DiagnosticsBridge diagnosticsBridge;
    public ViewabilityEventSource viewEventSource;
    private PlaybackEventSource playbackSource;
    private AdEventSource adSource;
    private AudioEventSource audioSource;
    private BufferEventSource bufferSource;
    private CaptionEventSource captionSource;
    private UiEventSource uiSource;
    private MetadataEventSource metadataSource;
    /**
     * Handles the three playlist events, keyed by EventType rather than a per-source event type.
     */
    private EventDispatcher playlistSource;
    private QualityEventSource qualitySource;
    private RelatedEventSource relatedSource;
    private ShareEventSource shareSource;
    private PipEventSource pipSource;
    private SeekEventSource seekSource;
    /**
     * The VIEWABLE cases in both registration switches use this source, not viewEventSource.
     */
    public ViewabilityEventSource viewabilityEventSource;
    private VolumeEventSource volumeSource;
    private SetupEventSource setupSource;
    private FullscreenEventSource fullscreenSource;
    private CastEventSource castSource;
    private ControlsManager2 secondaryControls;
    private AutoHideController autoHideController;
    public ControlsManager controlsManager;
    public PictureInPictureHost pipHost;
    public AdAnalyticsTracker adAnalytics;
    private final QualityScript qualityScript;
    private final AudioTrackSelector audioTrackSelector;
    private final CaptionController captionController;

    /**
     * Assigned only in initLifecycle, which runs from the message posted in the constructor. It is
     * therefore null while the constructor runs and until the handler processes that message.
     */
    private PrivateLifecycleObserverPi lifecycleObserver;

    /**
     * Each parameter except lifecycleOwner is stored in a field. lifecycleOwner is held only by
     * the posted lambda until initLifecycle consumes it.
     */
    public PlayerFacade(LifecycleOwner lifecycleOwner,
                        Handler mainHandler,
                        JWPlayerView playerView,
                        WebView webView,
                        PlayerController playerCore,
                        PlayerContainer uiHelper,
                        CoreCacheManager cacheManager,
                        PlayerState playerState,
                        EventSink eventSink,
                        PlaylistManager playlistManager,
                        AdListenerHolder adListenerSet,
                        PlaylistCallbackController playlistCallbackController,
                        EventMessageHolder eventMessageHolder,
                        LoadControlHolder loadControl,
                        OverlayViews overlayViews,
                        ViewListener viewListener,
                        ViewabilityTracker viewabilityTracker,
                        DiagnosticsBridge diagnosticsBridge,
                        ViewabilityEventSource viewEventSource,
                        PlaybackEventSource playbackSource,
                        AdEventSource adSource,
                        AudioEventSource audioSource,
                        BufferEventSource bufferSource,
                        CaptionEventSource captionSource,
                        UiEventSource uiSource,
                        MetadataEventSource metadataSource,
                        EventDispatcher playlistSource,
                        QualityEventSource qualitySource,
                        RelatedEventSource relatedSource,
                        ShareEventSource shareSource,
                        PipEventSource pipSource,
                        SeekEventSource seekSource,
                        ViewabilityEventSource viewabilityEventSource,
                        VolumeEventSource volumeSource,
                        SetupEventSource setupSource,
                        FullscreenEventSource fullscreenSource,
                        CastEventSource castSource,
                        ControlsManager2 secondaryControls,
                        AutoHideController autoHideController,
                        ControlsManager controlsManager,
                        PictureInPictureHost pipHost,
                        AdAnalyticsTracker adAnalytics,
                        PlaybackCallback playlistController,
                        AdScriptRunner adScriptRunner,
                        ApiScript apiScript,
                        QualityScript qualityScript,
                        AudioTrackSelector audioTrackSelector,
                        CaptionController captionController,
                        StateCallback adControls,
                        VolumeScript volumeScript) {
        this.handler = mainHandler;
        this.playerView = playerView;
        this.webView = webView;
        this.playerCore = playerCore;
        this.uiHelper = uiHelper;
        this.cacheManager = cacheManager;
        this.playerState = playerState;
        this.eventSink = eventSink;
        this.playlistManager = playlistManager;
        this.playlistController = playlistController;
        this.adScriptRunner = adScriptRunner;
        this.apiScript = apiScript;
        this.adControls = adControls;
        this.volumeScript = volumeScript;
        this.adListenerSet = adListenerSet;
        this.playlistCallbackController = playlistCallbackController;
        this.eventMessageHolder = eventMessageHolder;
        this.loadControl = loadControl;
        this.overlayViews = overlayViews;
        this.viewListener = viewListener;
        this.viewabilityTracker = viewabilityTracker;
        this.diagnosticsBridge = diagnosticsBridge;
        this.viewEventSource = viewEventSource;
        this.playbackSource = playbackSource;
        this.adSource = adSource;
        this.audioSource = audioSource;
        this.bufferSource = bufferSource;
        this.captionSource = captionSource;
        this.uiSource = uiSource;
        this.metadataSource = metadataSource;
        this.playlistSource = playlistSource;
        this.qualitySource = qualitySource;
        this.relatedSource = relatedSource;
        this.shareSource = shareSource;
        this.pipSource = pipSource;
        this.seekSource = seekSource;
        this.viewabilityEventSource = viewabilityEventSource;
        this.volumeSource = volumeSource;
        this.setupSource = setupSource;
        this.fullscreenSource = fullscreenSource;
        this.castSource = castSource;
        this.secondaryControls = secondaryControls;
        this.autoHideController = autoHideController;
        this.controlsManager = controlsManager;
        this.pipHost = pipHost;
        this.adAnalytics = adAnalytics;
        this.qualityScript = qualityScript;
        this.audioTrackSelector = audioTrackSelector;
        this.captionController = captionController;
        // Creating the observer from a posted message means the facade is fully constructed before
        // the observer receives it. Even when the constructor runs on the main thread, the message
        // waits until the current work finishes.
        mainHandler.post(() -> {
            initLifecycle(lifecycleOwner);
        });
        // The cache manager's lists hold weak references, so this registration does not keep the
        // container, diagnostics bridge or view listener alive. Each facade built with the same
        // cache manager adds its own three entries.
        CoreCacheManager cache = cacheManager;
        cache.players.add(new WeakReference<>(uiHelper));
        cache.listeners.add(new WeakReference<>(diagnosticsBridge));
        cache.copyCallbacks.add(new WeakReference<>(viewListener));
        // The asset copy task is started only once per cache manager.
        if (cache.copyTask == null) {
            (cache.copyTask = new CoreAssetsCopyTask(cache.context, cache.coreDir, cache.appKey, cache)).execute();
        }
        // At this point the listener set has just been initialized, so viewListener is the only
        // member. It receives exactly one onChange call during construction.
        listeners.add(viewListener);
        notifyListeners();
    }

    /**
     * Runs on the calling thread. Within this class it is called only from the constructor.
     */
    private void notifyListeners() {
        for (PlayerListener callback : listeners) {
            callback.onChange();
        }
    }

    /**
     * Reached only through the message posted by enterPictureInPicture, so pipHost.setupActionBar
     * runs on the handler's thread.
     */
    private void enterPip(Activity activity, ActionBar actionBar) {
        pipHost.setupActionBar(activity, actionBar);
    }

    /**
     * Passes this facade to the observer. Run from the constructor's posted message.
     */
    private void initLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleObserver = new PrivateLifecycleObserverPi(lifecycleOwner, this);
    }

    /**
     * Clears the action bar setup by passing null for both arguments. Reached only through the
     * message posted by isCasting.
     */
    private void exitPip() {
        pipHost.setupActionBar(null, null);
    }

    /**
     * The local seek is sent first in every case. A remote seek follows only when castController
     * exists, a current cast session exists (the session manager returns null when there is none),
     * and that session is not disconnected.
     */
    @Override
    public final void seekTo(double time) {
        PlayerController core = playerCore;
        // Narrowing to float keeps about seven significant digits: 125.5 converts exactly, while
        // 3723.456789 becomes roughly 3723.4568. The same float goes to both the local and the
        // remote player.
        float position = (float) time;
        core.mobileSdk.getPlayerEvents().seek(position);
        // Forward to the cast device while a cast session is connected.
        CastController castController = core.castController;
        if (castController != null) {
            CastSession session = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
            if (session != null && !session.isDisconnected()) {
                core.castController.remotePlayer.seek(position);
            }
        }
    }

    /**
     * Writes the auto-hide controller's seeking flag and then applies it. isLooping reads
     * playerState.looping, which this method does not write, so the value read back comes from
     * whatever updates that state.
     */
    @Override
    public final void setLooping(boolean looping) {
        autoHideController.seeking = looping;
        autoHideController.applySeeking(looping);
    }

    @Override
    public final boolean isLooping() {
        return playerState.looping;
    }

    /**
     * The menu config is enabled or disabled to match the argument. Menus are shown only when
     * muted is true. isMuted reads pipHost.isPipEnabled(), not the playerState.muted field written
     * here.
     */
    @Override
    public final void setMuted(boolean muted) {
        secondaryControls.menuConfig.setEnabled(muted);
        if (muted) {
            secondaryControls.showMenusIfPlaying();
        }
        playerState.muted = muted;
    }

    @Override
    public final boolean isMuted() {
        return pipHost.isPipEnabled();
    }

    @Override
    public final void prepare() {
        apiScript.prepare();
    }

    /**
     * Sends the skipAd script through the ad script bridge. Nothing is torn down in this class.
     */
    @Override
    public final void release() {
        adScriptRunner.scriptBridge.load(
                "playerInstance.skipAd();",
                true,
                true);
    }

    @Override
    public final boolean isPrepared() {
        return playerState.prepared;
    }

    @Override
    public final int getRepeatMode() {
        return playerState.repeatMode;
    }

    @Override
    public final boolean isFullscreen() {
        return playerState.fullscreen;
    }

    /**
     * Delegates entirely to pipHost. isFullscreen reads playerState.fullscreen, which stop()
     * resets to false.
     */
    @Override
    public final void setFullscreen(boolean fullscreen) {
        pipHost.setFullscreen(fullscreen);
    }

    /**
     * Sets the "controls" player property to true. reset() sets the same property to false.
     */
    @Override
    public final void hideControls() {
        playerCore.mobileSdk.getPlayerEvents().set("controls", true);
    }

    @Override
    public final boolean isControlsVisible() {
        return pipHost.isSupported();
    }

    /**
     * The rate is narrowed to float: 1.25 converts exactly, while 1.1 becomes the nearest float.
     */
    @Override
    public final void setPlaybackRate(double rate) {
        playerCore.mobileSdk.getPlayerEvents().setPlaybackRate((float) rate);
    }

    /**
     * Trace of two calls with listener L. The first stores L, fetches engine A from the supplier,
     * finds no previous engine, remembers A and adds L to A's analytics. If the supplier then
     * returns B, the second call removes L from A and adds it to B. The supplier is asked on every
     * call, so the listener follows the current engine.
     */
    @Override
    public final void addAnalyticsListener(AnalyticsListener listener) {
        AdAnalyticsTracker tracker = adAnalytics;
        tracker.analyticsListener = listener;
        PlaybackEngine player = tracker.playerSupplier.get();
        PlaybackEngine previous = tracker.currentPlayer;
        if (previous != null) {
            previous.getAnalytics().removeListener(listener);
        }
        tracker.currentPlayer = player;
        player.getAnalytics().addListener(tracker.analyticsListener);
    }

    /**
     * Returns true on every call. The only side effect, clearing the action bar through exitPip,
     * is posted and happens after this method returns.
     */
    @Override
    public final boolean isCasting() {
        handler.post(() -> exitPip());
        return true;
    }

    @Override
    public final double getBufferedPosition() {
        return playerState.bufferedPosition;
    }

    /**
     * Only one ad listener is held, so each call replaces the previous one; passing null stores
     * null.
     */
    @Override
    public final void setAdListener(AdListener listener) {
        playerCore.adListener = listener;
    }

    /**
     * A null listener clears the callback and the sink's playlist-item registration; hideOverlay
     * runs the same two steps. Any other listener replaces the stored callback and registers with
     * the sink.
     */
    @Override
    public final void setTrackListener(PlaylistCallback listener) {
        PlaylistCallbackController controller = playlistCallbackController;
        if (listener == null) {
            controller.playlistCallback = null;
            controller.eventSink.clearPlaylistItemCallback();
            return;
        }
        controller.playlistCallback = listener;
        controller.eventSink.registerPlaylistItemCallback();
    }

    /**
     * A fixed prefix, a plus sign and BuildInfo.VERSION. If VERSION were "123", the result would
     * be "4.5.0+123".
     */
    @Override
    public final String getVersion() {
        return "4.5.0+" + BuildInfo.VERSION;
    }

    /**
     * JSONArray turns each URL into a quoted, escaped script string literal, so quotes inside a
     * URL cannot end the argument. For "a" and "b" the script is playerInstance.playAd(["a","b"]);
     * and with no URLs it is playAd([]). Unlike the other script calls here, this one is tagged
     * SourceRequirement.ADS.
     */
    @Override
    public final void playAd(String... urls) {
        // A null urls array throws NullPointerException at the loop before any script is built.
        JSONArray array = new JSONArray();
        for (String url : urls) {
            array.put(url);
        }
        String script = String.format("playerInstance.playAd(%s);", array);
        adScriptRunner.scriptBridge.load(script, true, true, SourceRequirement.ADS);
    }

    // Unregisters the listener from the source that emits the given event.
    @Override
    public final boolean selectTrack(PlayerEvent2 event, PlaybackSource payload) {
        // The payload reaches the source unchanged, and the result is whatever unregister reports.
        // Every case must target the same source and event type as its twin in canSelectTrack;
        // otherwise a registered listener could never be removed. Some routes cross families: TIME
        // goes to seekSource, BEFORE_PLAY and BEFORE_COMPLETE to adSource, and BUFFER to
        // playbackSource while BUFFER_CHANGE goes to bufferSource.
        switch (event) {
            case AD_BREAK_START:
                return adSource.unregister(AdEventType.AD_BREAK_START, payload);
            case AD_BREAK_END:
                return adSource.unregister(AdEventType.AD_BREAK_END, payload);
            case AD_BREAK_IGNORED:
                return adSource.unregister(AdEventType.AD_BREAK_IGNORED, payload);
            case AD_TIME:
                return adSource.unregister(AdEventType.AD_TIME, payload);
            case AD_STARTED:
                return adSource.unregister(AdEventType.AD_STARTED, payload);
            case AD_SKIPPED:
                return adSource.unregister(AdEventType.AD_SKIPPED, payload);
            case AD_SCHEDULE:
                return adSource.unregister(AdEventType.AD_SCHEDULE, payload);
            case AD_REQUEST:
                return adSource.unregister(AdEventType.AD_REQUEST, payload);
            case AD_PLAY:
                return adSource.unregister(AdEventType.AD_PLAY, payload);
            case AD_PAUSE:
                return adSource.unregister(AdEventType.AD_PAUSE, payload);
            case AD_META:
                return adSource.unregister(AdEventType.AD_META, payload);
            case AD_IMPRESSION:
                return adSource.unregister(AdEventType.AD_IMPRESSION, payload);
            case AD_WARNING:
                return adSource.unregister(AdEventType.AD_WARNING, payload);
            case AD_ERROR:
                return adSource.unregister(AdEventType.AD_ERROR, payload);
            case AD_COMPLETE:
                return adSource.unregister(AdEventType.AD_COMPLETE, payload);
            case AD_COMPANIONS:
                return adSource.unregister(AdEventType.AD_COMPANIONS, payload);
            case AD_CLICK:
                return adSource.unregister(AdEventType.AD_CLICK, payload);
            case BEFORE_PLAY:
                return adSource.unregister(AdEventType.BEFORE_PLAY, payload);
            case BEFORE_COMPLETE:
                return adSource.unregister(AdEventType.BEFORE_COMPLETE, payload);
            case AUDIO_TRACKS:
                return audioSource.unregister(AudioEventType.AUDIO_TRACKS, payload);
            case AUDIO_TRACK_CHANGED:
                return audioSource.unregister(AudioEventType.AUDIO_TRACK_CHANGED, payload);
            case BUFFER_CHANGE:
                return bufferSource.unregister(BufferEventType.BUFFER_CHANGE, payload);
            case CAPTIONS_CHANGED:
                return captionSource.unregister(CaptionEventType.CAPTIONS_CHANGED, payload);
            case CAPTIONS_LIST:
                return captionSource.unregister(CaptionEventType.CAPTIONS_LIST, payload);
            case CAST:
                return castSource.unregister(CastEventType.CAST, payload);
            case COMPLETE:
                return playbackSource.unregister(PlaybackEventType.COMPLETE, payload);
            case CONTROLBAR_VISIBILITY:
                return uiSource.unregister(UiEventType.CONTROLBAR_VISIBILITY, payload);
            case CONTROLS:
                return uiSource.unregister(UiEventType.CONTROLS, payload);
            case DISPLAY_CLICK:
                return uiSource.unregister(UiEventType.DISPLAY_CLICK, payload);
            case ERROR:
                return playbackSource.unregister(PlaybackEventType.ERROR, payload);
            case FIRST_FRAME:
                return playbackSource.unregister(PlaybackEventType.FIRST_FRAME, payload);
            case FULLSCREEN:
                return fullscreenSource.unregister(FullscreenEventType.FULLSCREEN, payload);
            case IDLE:
                return playbackSource.unregister(PlaybackEventType.IDLE, payload);
            case LEVELS:
                return qualitySource.unregister(QualityEventType.LEVELS, payload);
            case LEVELS_CHANGED:
                return qualitySource.unregister(QualityEventType.LEVELS_CHANGED, payload);
            case VISUAL_QUALITY:
                return qualitySource.unregister(QualityEventType.VISUAL_QUALITY, payload);
            case META:
                return metadataSource.unregister(MetadataEventType.META, payload);
            case METADATA_CUE_PARSED:
                return metadataSource.unregister(MetadataEventType.METADATA_CUE_PARSED, payload);
            case MUTE:
                return volumeSource.unregister(VolumeEventType.MUTE, payload);
            case PAUSE:
                return playbackSource.unregister(PlaybackEventType.PAUSE, payload);
            case BUFFER:
                return playbackSource.unregister(PlaybackEventType.BUFFER, payload);
            case PIP_CLOSE:
                return pipSource.unregister(PipEventType.CLOSE, payload);
            case PIP_OPEN:
                return pipSource.unregister(PipEventType.OPEN, payload);
            case PLAY:
                return playbackSource.unregister(PlaybackEventType.PLAY, payload);
            case PLAYBACK_RATE_CHANGED:
                return playbackSource.unregister(PlaybackEventType.PLAYBACK_RATE_CHANGED, payload);
            case PLAYLIST:
                return playlistSource.unregister(EventType.PLAYLIST, payload);
            case PLAYLIST_COMPLETE:
                return playlistSource.unregister(EventType.PLAYLIST_COMPLETE, payload);
            case PLAYLIST_ITEM:
                return playlistSource.unregister(EventType.PLAYLIST_ITEM, payload);
            case READY:
                return setupSource.unregister(SetupEventType.READY, payload);
            case RELATED_CLOSE:
                return relatedSource.unregister(RelatedEventType.CLOSE, payload);
            case RELATED_OPEN:
                return relatedSource.unregister(RelatedEventType.OPEN, payload);
            case RELATED_PLAY:
                return relatedSource.unregister(RelatedEventType.PLAY, payload);
            case SEEK:
                return seekSource.unregister(SeekEventType.SEEK, payload);
            case SEEKED:
                return seekSource.unregister(SeekEventType.SEEKED, payload);
            case SETUP_ERROR:
                return setupSource.unregister(SetupEventType.SETUP_ERROR, payload);
            case SHARING_CLICK:
                return shareSource.unregister(ShareEventType.CLICK, payload);
            case SHARING_CLOSE:
                return shareSource.unregister(ShareEventType.CLOSE, payload);
            case SHARING_OPEN:
                return shareSource.unregister(ShareEventType.OPEN, payload);
            case TIME:
                return seekSource.unregister(SeekEventType.TIME, payload);
            case VIEWABLE:
                return viewabilityEventSource.unregister(ViewabilityEventType.VIEWABLE, payload);
            case VOLUME:
                return volumeSource.unregister(VolumeEventType.VOLUME, payload);
            case WARNING:
                return playbackSource.unregister(PlaybackEventType.WARNING, payload);
            case AD_VIEWABLE_IMPRESSION:
                return adSource.unregister(AdEventType.AD_VIEWABLE_IMPRESSION, payload);
            // These three cases remove from plain collections, returning Collection.remove's
            // result. The cast throws ClassCastException when the payload does not implement the
            // matching listener interface.
            case EVENT_MESSAGE_METADATA:
                return eventMessageHolder.listeners.remove((EventMessageListener) payload);
            case EXTERNAL_METADATA:
                return playlistManager.metadataListeners.remove((ExternalMetadataListener) payload);
            case IN_PLAYLIST_TIMED_METADATA:
                return adListenerSet.listeners.remove((InPlaylistMetadataListener) payload);
            // Events not listed here return false without touching any source.
            default:
                return false;
        }
    }

    @Override
    public final List<MediaItem2> getRecommendations() {
        return playerState.recommendations;
    }

    // Registers the listener with the source that emits the given event.
    @Override
    public final boolean canSelectTrack(PlayerEvent2 event, PlaybackSource payload) {
        // Mirrors selectTrack case for case, calling register instead of unregister and returning
        // its result.
        switch (event) {
            case AD_BREAK_START:
                return adSource.register(AdEventType.AD_BREAK_START, payload);
            case AD_BREAK_END:
                return adSource.register(AdEventType.AD_BREAK_END, payload);
            case AD_BREAK_IGNORED:
                return adSource.register(AdEventType.AD_BREAK_IGNORED, payload);
            case AD_TIME:
                return adSource.register(AdEventType.AD_TIME, payload);
            case AD_STARTED:
                return adSource.register(AdEventType.AD_STARTED, payload);
            case AD_SKIPPED:
                return adSource.register(AdEventType.AD_SKIPPED, payload);
            case AD_SCHEDULE:
                return adSource.register(AdEventType.AD_SCHEDULE, payload);
            case AD_REQUEST:
                return adSource.register(AdEventType.AD_REQUEST, payload);
            case AD_PLAY:
                return adSource.register(AdEventType.AD_PLAY, payload);
            case AD_PAUSE:
                return adSource.register(AdEventType.AD_PAUSE, payload);
            case AD_META:
                return adSource.register(AdEventType.AD_META, payload);
            case AD_IMPRESSION:
                return adSource.register(AdEventType.AD_IMPRESSION, payload);
            case AD_WARNING:
                return adSource.register(AdEventType.AD_WARNING, payload);
            case AD_ERROR:
                return adSource.register(AdEventType.AD_ERROR, payload);
            case AD_COMPLETE:
                return adSource.register(AdEventType.AD_COMPLETE, payload);
            case AD_COMPANIONS:
                return adSource.register(AdEventType.AD_COMPANIONS, payload);
            case AD_CLICK:
                return adSource.register(AdEventType.AD_CLICK, payload);
            case BEFORE_PLAY:
                return adSource.register(AdEventType.BEFORE_PLAY, payload);
            case BEFORE_COMPLETE:
                return adSource.register(AdEventType.BEFORE_COMPLETE, payload);
            case AUDIO_TRACKS:
                return audioSource.register(AudioEventType.AUDIO_TRACKS, payload);
            case AUDIO_TRACK_CHANGED:
                return audioSource.register(AudioEventType.AUDIO_TRACK_CHANGED, payload);
            case BUFFER_CHANGE:
                return bufferSource.register(BufferEventType.BUFFER_CHANGE, payload);
            case CAPTIONS_CHANGED:
                return captionSource.register(CaptionEventType.CAPTIONS_CHANGED, payload);
            case CAPTIONS_LIST:
                return captionSource.register(CaptionEventType.CAPTIONS_LIST, payload);
            case CAST:
                return castSource.register(CastEventType.CAST, payload);
            case COMPLETE:
                return playbackSource.register(PlaybackEventType.COMPLETE, payload);
            case CONTROLBAR_VISIBILITY:
                return uiSource.register(UiEventType.CONTROLBAR_VISIBILITY, payload);
            case CONTROLS:
                return uiSource.register(UiEventType.CONTROLS, payload);
            case DISPLAY_CLICK:
                return uiSource.register(UiEventType.DISPLAY_CLICK, payload);
            case ERROR:
                return playbackSource.register(PlaybackEventType.ERROR, payload);
            case FIRST_FRAME:
                return playbackSource.register(PlaybackEventType.FIRST_FRAME, payload);
            case FULLSCREEN:
                return fullscreenSource.register(FullscreenEventType.FULLSCREEN, payload);
            case IDLE:
                return playbackSource.register(PlaybackEventType.IDLE, payload);
            case LEVELS:
                return qualitySource.register(QualityEventType.LEVELS, payload);
            case LEVELS_CHANGED:
                return qualitySource.register(QualityEventType.LEVELS_CHANGED, payload);
            case VISUAL_QUALITY:
                return qualitySource.register(QualityEventType.VISUAL_QUALITY, payload);
            case META:
                return metadataSource.register(MetadataEventType.META, payload);
            case METADATA_CUE_PARSED:
                return metadataSource.register(MetadataEventType.METADATA_CUE_PARSED, payload);
            case MUTE:
                return volumeSource.register(VolumeEventType.MUTE, payload);
            case PAUSE:
                return playbackSource.register(PlaybackEventType.PAUSE, payload);
            case BUFFER:
                return playbackSource.register(PlaybackEventType.BUFFER, payload);
            case PIP_CLOSE:
                return pipSource.register(PipEventType.CLOSE, payload);
            case PIP_OPEN:
                return pipSource.register(PipEventType.OPEN, payload);
            case PLAY:
                return playbackSource.register(PlaybackEventType.PLAY, payload);
            case PLAYBACK_RATE_CHANGED:
                return playbackSource.register(PlaybackEventType.PLAYBACK_RATE_CHANGED, payload);
            case PLAYLIST:
                return playlistSource.register(EventType.PLAYLIST, payload);
            case PLAYLIST_COMPLETE:
                return playlistSource.register(EventType.PLAYLIST_COMPLETE, payload);
            case PLAYLIST_ITEM:
                return playlistSource.register(EventType.PLAYLIST_ITEM, payload);
            case READY:
                return setupSource.register(SetupEventType.READY, payload);
            case RELATED_CLOSE:
                return relatedSource.register(RelatedEventType.CLOSE, payload);
            case RELATED_OPEN:
                return relatedSource.register(RelatedEventType.OPEN, payload);
            case RELATED_PLAY:
                return relatedSource.register(RelatedEventType.PLAY, payload);
            case SEEK:
                return seekSource.register(SeekEventType.SEEK, payload);
            case SEEKED:
                return seekSource.register(SeekEventType.SEEKED, payload);
            case SETUP_ERROR:
                return setupSource.register(SetupEventType.SETUP_ERROR, payload);
            case SHARING_CLICK:
                return shareSource.register(ShareEventType.CLICK, payload);
            case SHARING_CLOSE:
                return shareSource.register(ShareEventType.CLOSE, payload);
            case SHARING_OPEN:
                return shareSource.register(ShareEventType.OPEN, payload);
            case TIME:
                return seekSource.register(SeekEventType.TIME, payload);
            case VIEWABLE:
                return viewabilityEventSource.register(ViewabilityEventType.VIEWABLE, payload);
            case VOLUME:
                return volumeSource.register(VolumeEventType.VOLUME, payload);
            case WARNING:
                return playbackSource.register(PlaybackEventType.WARNING, payload);
            case AD_VIEWABLE_IMPRESSION:
                return adSource.register(AdEventType.AD_VIEWABLE_IMPRESSION, payload);
            // Adds to plain collections and returns Collection.add's result, after the same casts
            // as in selectTrack. A payload of the wrong interface throws ClassCastException.
            case EVENT_MESSAGE_METADATA:
                return eventMessageHolder.listeners.add((EventMessageListener) payload);
            case EXTERNAL_METADATA:
                return playlistManager.metadataListeners.add((ExternalMetadataListener) payload);
            case IN_PLAYLIST_TIMED_METADATA:
                return adListenerSet.listeners.add((InPlaylistMetadataListener) payload);
            // Unlisted events register nothing and return false.
            default:
                return false;
        }
    }

    @Override
    public final void setChapters(List<MessagePayload> chapters) {
        playlistManager.setChapterData(chapters);
    }

    /**
     * The local provider is updated first. The remote call is made only while a connected cast
     * session exists, as in seekTo, but this uses the caption controller's own castController
     * reference.
     */
    @Override
    public final void setSubtitlesTrack(int index) {
        CaptionController controller = captionController;
        controller.playerProvider.getProvider().setSubtitlesTrack(index);
        // Forward to the cast device while a cast session is connected.
        CastController castController = controller.castController;
        if (castController != null) {
            CastSession session = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
            if (session != null && !session.isDisconnected()) {
                controller.castController.remotePlayer.setSubtitlesTrack(index);
            }
        }
    }

    /**
     * Sets the "controls" player property to false, the reverse of hideControls.
     */
    @Override
    public final void reset() {
        playerCore.mobileSdk.getPlayerEvents().set("controls", false);
    }

    @Override
    public final PlayerConfig getSettings() {
        return playerState.config;
    }

    /**
     * selectTrack runs before the && test, so every event is attempted even after one fails. With
     * PLAY removed (true) and AD_TIME not registered (false), the flag goes true and then false,
     * and the result is false. An empty events array returns true.
     */
    @Override
    public final boolean isSelectable(PlaybackSource payload, PlayerEvent2... events) {
        boolean flag = true;
        for (PlayerEvent2 e : events) {
            boolean selected = selectTrack(e, payload);
            flag = selected && flag;
        }
        return flag;
    }

    /**
     * Calls adControls.onStateChanged with false; exitFullscreen makes the same call with true.
     */
    @Override
    public final void onResume() {
        adControls.onStateChanged(false);
    }

    /**
     * Goes to the same provider call as setTitle, which first parses a language tag.
     */
    @Override
    public final void setLocale(Locale locale) {
        captionController.playerProvider.getProvider().setLocale(locale);
    }

    @Override
    public final int getPlaylistIndex() {
        return playerState.playlistIndex;
    }

    /**
     * Same accumulation as isSelectable but registering. Every event is attempted, the result is
     * true only if each register call returned true, and it is true for no events.
     */
    @Override
    public final boolean canPlay(PlaybackSource payload, PlayerEvent2... events) {
        boolean flag = true;
        for (PlayerEvent2 e : events) {
            boolean canSelect = canSelectTrack(e, payload);
            flag = canSelect && flag;
        }
        return flag;
    }

    /**
     * The visible flag reaches only the analytics plugin, and only when one has been set. The
     * fullscreen flag is tracked by the event tracker before being sent as the "fullscreen" player
     * property.
     */
    @Override
    public final void setControlsVisibility(boolean fullscreen, boolean visible) {
        AnalyticsPlugin analytics = eventSink.playerAnalytics;
        if (analytics != null) {
            analytics.setVisible(visible);
        }
        PlayerController core = playerCore;
        core.eventTracker.trackFullscreen(fullscreen);
        core.mobileSdk.getPlayerEvents().set("fullscreen", fullscreen);
    }

    /**
     * The int is passed unchanged to playlistController.playlistItem.
     */
    @Override
    public final void setPlaybackMode(int reason) {
        playlistController.playlistItem(reason);
    }

    /**
     * This and the getters that follow read playerState fields as they currently stand; nothing is
     * recomputed here.
     */
    @Override
    public final List<AudioTrack2> getAudioTracks() {
        return playerState.audioTracks;
    }

    @Override
    public final int getCurrentAudioTrack() {
        return playerState.currentAudioTrack;
    }

    @Override
    public final double getDuration() {
        return playerState.duration;
    }

    @Override
    public final double getPosition() {
        return playerState.position;
    }

    @Override
    public final List<QualityLevel2> getQualityLevels() {
        return playerState.qualityLevels;
    }

    @Override
    public final PlaybackState getState() {
        return playerState.state;
    }

    @Override
    public final int getVolume() {
        return playerState.volume;
    }

    @Override
    public final boolean isLive() {
        return playerState.live;
    }

    /**
     * The field is assigned before register is called. A null argument therefore leaves
     * playerAnalytics null and then throws NullPointerException at register; setControlsVisibility
     * skips the analytics step while the field is null.
     */
    @Override
    public final void setPlayerAnalytics(AnalyticsPlugin analytics) {
        EventSink sink = eventSink;
        sink.playerAnalytics = analytics;
        analytics.register(sink.analyticsCallback);
    }

    @Override
    public final double getBitrate() {
        return playerState.bitrate;
    }

    /**
     * Storing the config first lets getSettings return it at once. The controls manager then
     * receives it, takes its visible components from the ad config's visible elements and
     * schedules a refresh. The core is configured last.
     */
    @Override
    public final void setCaptionsStyle(PlayerConfig config) {
        playerState.config = config;
        controlsManager.config.onPlaybackUpdate(config);
        controlsManager.controlsRegistry.visibleComponents = config.getAdConfig().getVisibleElements();
        controlsManager.scheduleUpdate();
        playerCore.configure(config);
    }

    /**
     * Locale.forLanguageTag does not throw on ill-formed input; it keeps the part it could parse.
     * "en-US" becomes language en, country US.
     */
    @Override
    public final void setTitle(String bcp47) {
        Locale locale = Locale.forLanguageTag(bcp47);
        captionController.playerProvider.getProvider().setLocale(locale);
    }

    /**
     * The rectangle goes straight to pipHost as the picture-in-picture source hint.
     */
    @Override
    public final void setBounds(Rect sourceRectHint) {
        pipHost.setSourceRectHint(sourceRectHint);
    }

    /**
     * Unregisters the source from the events at indexes 0 through 66 of PlayerEvent2.values(), in
     * declaration order. Results are ignored, so a source missing from some events stops nothing.
     */
    @Override
    public final void selectSource(PlaybackSource source) {
        PlayerEvent2[] events = PlayerEvent2.values();
        for (int i = 0; i < 67; i++) {
            selectTrack(events[i], source);
        }
    }

    @Override
    public final void next() {
        playlistController.next();
    }

    /**
     * Indexes into playerState.recommendations, the same list getRecommendations returns. Returns
     * null when that list is null; otherwise an index outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final MediaItem2 getPlaylistItem(int index) {
        List<MediaItem2> recs = playerState.recommendations;
        return recs != null ? recs.get(index) : null;
    }

    /**
     * Each branch loads a fixed literal, so no value is formatted into the script.
     */
    @Override
    public final void pauseAd(boolean enabled) {
        if (enabled) {
            adScriptRunner.scriptBridge.load(
                    "playerInstance.pauseAd(true);",
                    true,
                    true);
        } else {
            adScriptRunner.scriptBridge.load(
                    "playerInstance.pauseAd(false);",
                    true,
                    true);
        }
    }

    /**
     * pause, play and stop go directly to the core's player events, not through a script bridge.
     */
    @Override
    public final void pause() {
        playerCore.mobileSdk.getPlayerEvents().pause();
    }

    @Override
    public final void play() {
        playerCore.mobileSdk.getPlayerEvents().play();
    }

    @Override
    public final OverlayViews getOverlay() {
        return overlayViews;
    }

    /**
     * Copies the keys into a new list, so changes the caller makes do not reach the payload map.
     * Order follows the map's key iteration. Returns null when there is no playlist manager.
     */
    @Override
    public final List<MessagePayload> getCaptions() {
        PlaylistManager pm = playlistManager;
        return pm == null ? null : new ArrayList<>(pm.payloads.keySet());
    }

    @Override
    public final int getPlaylistSize() {
        return playerState.playlistSize;
    }

    /**
     * Passes the ratio straight to pipHost.
     */
    @Override
    public final void setAspectRatio(Rational aspectRatio) {
        pipHost.setAspectRatio(aspectRatio);
    }

    @Override
    public final void setCurrentAudioTrack(int index) {
        audioTrackSelector.setAudioTrackIndex(index);
    }

    /**
     * Built in two steps. Index 2 gives "setCurrentQuality(2);" and then
     * "playerInstance.setCurrentQuality(2);". %s on an Integer uses toString, so -1 appears as -1
     * with no locale grouping.
     */
    @Override
    public final void setCurrentQuality(int index) {
        String call = String.format("setCurrentQuality(%s);", Integer.valueOf(index));
        qualityScript.scriptBridge.load(String.format("playerInstance.%s", call), true, true);
    }

    /**
     * Boxing as Float makes %s print a decimal: 50 gives "playerInstance.setVolume(50.0);".
     * Float.toString ignores the default locale, so the separator is always a dot.
     */
    @Override
    public final void setVolume(int volumePercent) {
        volumeScript.scriptBridge.load(String.format("playerInstance.setVolume(%s);", Float.valueOf(volumePercent)), true, true);
    }

    /**
     * After stopping playback, resets the core's PlayerState: IDLE state, zeroed position,
     * bitrate, duration and saved values, an empty playlist size, no current track and fullscreen
     * off. Fields such as volume, playlistIndex, recommendations and config keep their values.
     */
    @Override
    public final void stop() {
        PlayerController core = playerCore;
        core.mobileSdk.getPlayerEvents().stop();
        PlayerState state = core.playerState;
        state.state = PlaybackState.IDLE;
        state.position = 0.0;
        state.bitrate = 0.0;
        state.duration = 0.0;
        state.savedPosition = 0.0;
        state.savedDuration = 0.0;
        state.playlistSize = 0;
        state.currentTrack = null;
        state.fullscreen = false;
    }

    @Override
    public final void setFocusable(boolean focusable) {
        volumeScript.setFocusable(focusable);
    }

    @Override
    public final PlayerTrack getCurrentTrack() {
        return playerState.currentTrack;
    }

    /**
     * Runs the same two steps as setTrackListener(null).
     */
    @Override
    public final void hideOverlay() {
        PlaylistCallbackController controller = playlistCallbackController;
        controller.playlistCallback = null;
        controller.eventSink.clearPlaylistItemCallback();
    }

    /**
     * Focusable is set to the opposite of isLive: false for a live stream, true otherwise.
     */
    @Override
    public final void showOverlay() {
        volumeScript.setFocusable(!isLive());
    }

    /**
     * Returns true before the action bar is touched. The activity and action bar stay referenced
     * by the posted lambda until the handler runs it.
     */
    @Override
    public final boolean enterPictureInPicture(Activity activity, ActionBar actionBar) {
        handler.post(() -> enterPip(activity, actionBar));
        return true;
    }

    @Override
    public final boolean isPictureInPicture() {
        return pipHost.isInPictureInPicture();
    }

    /**
     * The argument is stored as the core's suppressAutoPlay flag.
     */
    @Override
    public final void setCasting(boolean suppressed) {
        playerCore.suppressAutoPlay = suppressed;
    }

    @Override
    public final void exitFullscreen() {
        adControls.onStateChanged(true);
    }

    @Override
    public final int getCurrentIndex() {
        return playerState.currentIndex;
    }

    @Override
    public final List<CaptionTrack> getTrackList() {
        return playerState.trackList;
    }

    /**
     * Looks the element up twice, checking then getting. An absent element yields null, as does a
     * key mapped to null.
     */
    @Override
    public final ControlsView getControlsView(UiElement view) {
        return secondaryControls.menus.containsKey(view) ?
                secondaryControls.menus.get(view) :
                null;
    }

    @Override
    public final MediaItem2 getCurrentItem() {
        return playerState.currentItem;
    }

    @Override
    public final LoadControlHolder getLoadConfig() {
        return loadControl;
    }

    /**
     * Only the picture-in-picture flag is used; the Configuration argument is not read.
     */
    @Override
    public final void onConfigurationChanged(boolean inPictureInPicture, Configuration config) {
        pipHost.setPipEnabled(inPictureInPicture);
    }
}
