/*
 * Coordinates a web-based player with its Android host. Commands go out as JavaScript through
 * PlayerHost and WebScriptRunner, while ad, cast and ready events come back through listeners the
 * constructor registers. configure resets shared state (PlayerState, the runner's ready flag, the
 * ad-break flag) and sends the setup script; onReady then replays the scripts queued meanwhile and
 * reports device info. onHostPause and onHostResume save and restore playback across host
 * lifecycle changes and spare picture-in-picture playback. Seeks are clamped to the duration in
 * PlayerState and ignored during ad breaks.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import app.sdk.internal.context.PlayerContext;
import app.core.providers.ProviderSource;
import app.endscreen.EndScreenController;
import app.util.AppHelpers;
import ads.ima.ImaAdController;
import ads.ima.ImaConfigConverter;
import app.json.PayloadSerializer;
import app.metrics.EventTracker;
import app.player.PlaybackState;
import app.player.config.PlayerConfig;
import sdk.player.pub.api.events.listeners.AdListener;
import app.player.events.AdBreakEvent;
import app.player.events.AdStartEvent;
import app.player.events.CastingStateEvent;
import app.player.events.ReadyEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdStartListener;
import app.player.ReadyListener;
import video.player.sdk.api.events.listeners.SeekListener;
import app.player.core.api.model.cues.Cue2;
import app.player.media.MediaItem;
import app.sdk.core.ads.session.AdsProvider;
import player.bridge.js.JsBridge;
import player.bridge.js.DiagnosticsBridge;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.sources.PlayerEventSource;
import app.player2.events.sources.PlayerStateEventSource;
import app.player2.events.sources.PlaylistItemEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.CastEventType;
import app.player2.events.types.PlayerEventType;
import app.player.bridge.ExoPlayerProvider;
import player.bridge.JsonMapper;
import app.serialization.MediaItemSerializer;
import video.player.core.api.events.SetupEvent;
import app.support.requirements.SourceRequirement;
import app.support.requirements.SourceRequirements;
import app.tracking.AdManager;
import app.tracking.AdsConfig;
import app.tracking.Experiment;
import app.tracking.PlayerSettings;
import sdk.core.runtime.util.ClassUtils;
import sdk.core.runtime.util.OptionalModule;
import app.util.ScreenInfo;
import app.util.SetupScriptBuilder;
import app.player.locale.DurationLabels;

import com.google.android.gms.cast.framework.CastSession;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.core.PrivateLifecycleObserverWpw;
import com.longtailvideo.jwplayer.pip.PictureInPictureController;

import app.suggestions.NextUpTracker;
import media.engine.core.player.events.CuesListener;
import app.player.media.playlist.MediaItem2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayerController implements AdStartListener, AdBreakListener, SeekListener, ReadyListener, PlaybackControls {
    private AdManager adManager;
    private final AdsConfig adsConfig;
    public AdsProvider adsProvider;
    private final Context context;
    public CastController castController;
    private final PlaylistItemEventSource eventSource;
    private final DurationLabels durationLabels;
    private final PlayerEventSource eventHandler;
    private PayloadSerializer serializer;
    private final DiagnosticsBridge diagnostics;
    private final PlaybackEventSource playbackEvents;
    private final EventDispatcher eventDispatcher;
    private final PlayerStateEventSource stateEvents;
    public final EventTracker eventTracker;
    private final JsonMapper configReader;
    private final ImaAdController imaController;
    private final PlayerSettings settings;
    private Experiment experiment;
    private final PlayerContext playerContext;
    private PlaceholderState placeholder;
    private final PlayerEventSink eventSink;
    public JsBridge jsBridge;
    /**
     * True from onAdBreak until onAdStart or configure; while it is set, seekTo does nothing.
     */
    private boolean adBreakActive = false;
    private final ExoPlayerProvider exoProvider;
    private ControlsContainerView controlsView;
    private final Lifecycle lifecycle;
    private PrivateLifecycleObserverWpw lifecycleObserver;
    private final Handler mainHandler;
    public final PlayerHost mobileSdk;
    public final ProviderSource providerSource;
    private final ProviderInfo providerInfo;
    /**
     * When true, loadPendingItem sends one stateChange trigger and clears it; configure also
     * clears it.
     */
    private boolean providerPending;
    /**
     * Set by onHostPause and cleared by onHostResume, so a resume only restarts playback after a
     * matching pause.
     */
    private boolean resumeOnForeground = false;
    private final JWPlayerView playerView;
    public final PlayerState playerState;
    public PictureInPictureController pictureInPicture;
    /**
     * When true, onHostPause leaves playback running and onHostResume does not restart it;
     * onCastingState clears it.
     */
    public boolean suppressAutoPlay;
    public final WebScriptRunner scriptRunner;
    /**
     * Playback state captured at the last onHostPause; onHostResume restarts playback only if it
     * was PLAYING.
     */
    private PlaybackState stateBeforePause = PlaybackState.IDLE;
    public EndScreenController endScreenController;
    private final WebView webView;
    /** The listeners of the cues the web player reports for the current item. */
    public final CueListeners cueListeners = new CueListeners();
    /** The next-up feed session the playlist overlays report through; set by the host that has one. */
    public NextUpTracker nextUpTracker;
    // The app's ad listener (Player2.setAdListener)
    public AdListener adListener;

    public static final class CueListeners {
        public final List<CuesListener> listeners = new ArrayList<>();
    }

    /**
     * Stores the collaborators, then registers for ad break start and end, cast and ready events.
     * The lifecycle observer is created through the handler, not inline.
     */
    public PlayerController(Context context, Lifecycle lifecycle, Handler handler, WebView webView, JWPlayerView jWPlayerView, PlayerConfig playerConfig, DiagnosticsBridge diagnosticsBridge, PlaybackEventSource playbackEventSource, AdEventSource adEventSource, EventDispatcher eventDispatcher, PlaylistItemEventSource selectPlaylistItemEvent, PlayerStateEventSource playerStateEvents, PlayerEventSource playerEvent, CastEventSource castEventSource, PlayerState state, EventTracker eventTracker, PayloadSerializer serializer, AdsConfig adsConfig, AdsProvider adsProvider, PlayerSettings settings, Experiment experiment, PlayerContext hookManager, DurationLabels durationLabels, WebScriptRunner webScriptRunner, MobileSdkTriggerImpl mobileSdkTriggerImpl, PlayerEventSink playerEventSink, PlaceholderState placeholderState, ProviderInfo providerInfo, JsonMapper jsonOptionsReader, JsBridge jsBridge, ControlsContainerView controlsContainerView, EndScreenController endScreenController, CastController castController, ProviderSource source, ExoPlayerProvider exoPlayerProvider) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.mainHandler = handler;
        this.webView = webView;
        this.playerView = jWPlayerView;
        this.diagnostics = diagnosticsBridge;
        this.playbackEvents = playbackEventSource;
        this.eventDispatcher = eventDispatcher;
        this.eventSource = selectPlaylistItemEvent;
        this.stateEvents = playerStateEvents;
        this.eventHandler = playerEvent;
        this.playerState = state;
        this.eventTracker = eventTracker;
        this.serializer = serializer;
        this.adsConfig = adsConfig;
        this.adsProvider = adsProvider;
        this.settings = settings;
        this.experiment = experiment;
        this.playerContext = hookManager;
        this.durationLabels = durationLabels;
        this.scriptRunner = webScriptRunner;
        this.mobileSdk = mobileSdkTriggerImpl;
        this.eventSink = playerEventSink;
        this.placeholder = placeholderState;
        this.providerInfo = providerInfo;
        this.configReader = jsonOptionsReader;
        this.jsBridge = jsBridge;
        this.controlsView = controlsContainerView;
        this.endScreenController = endScreenController;
        this.castController = castController;
        this.providerSource = source;
        this.exoProvider = exoPlayerProvider;
        handler.post(() -> attachLifecycle(lifecycle));
        adEventSource.addListener(AdEventType.AD_BREAK_START, this);
        adEventSource.addListener(AdEventType.AD_BREAK_END, this);
        castEventSource.addListener(CastEventType.CAST, this);
        playerEvent.addListener(PlayerEventType.READY, this);
        this.imaController = new ImaAdController(() -> lifecycle, handler, eventDispatcher);
        // configure runs at construction only when the initial config has a tracks list.
        if (playerConfig.getTracks() != null) {
            configure(playerConfig);
        }
    }

    private void onResumeWebView() {
        this.webView.onResume();
    }

    private void onPauseWebView() {
        this.webView.onPause();
    }

    private void attachLifecycle(Lifecycle lifecycle) {
        this.lifecycleObserver = new PrivateLifecycleObserverWpw(lifecycle, this);
    }

    /**
     * If the runner has no support checker yet, the script is parked in the single pendingScript
     * slot, replacing any script parked earlier. Otherwise it is loaded with canDefer false, so it
     * runs even while ready is false.
     */
    private void evaluateWhenReady(String script, SourceRequirement... requirements) {
        WebScriptRunner runner = this.scriptRunner;
        if (runner.checker == null) {
            runner.deferred.pendingScript = new PendingScript(script, true, requirements);
        } else {
            runner.load(script, true, false, requirements);
        }
    }

    private void destroyWebView() {
        this.webView.destroy();
    }

    /**
     * Seeks 15 seconds back. With a non-negative duration the target is floored at 0, so position
     * 10 gives -5, then 0. With a negative duration, targets at or below 0 go to seekTo, which
     * clamps them to the duration: position -30 with duration -60 seeks to -45.
     */
    public final void rewind() {
        PlayerState state = this.playerState;
        double duration = state.duration;
        double target = state.position - 15.0d;
        if (duration < 0.0d) {
            seekTo(target <= 0.0d ? target : duration);
            return;
        }
        // The negated comparison also sends a NaN target to 0.
        seekTo(!(target >= 0.0d) ? 0.0d : target);
    }

    /**
     * Seeks 15 seconds forward, and seekTo caps the target at the duration: position 50 with
     * duration 60 gives 65, then 60. With a negative duration a target above 0 becomes 0, so
     * position -10 gives 5, then 0.
     */
    public final void fastForward() {
        PlayerState state = this.playerState;
        double duration = state.duration;
        double target = state.position + 15.0d;
        if (duration < 0.0d) {
            seekTo(target <= 0.0d ? target : 0.0d);
            return;
        }
        seekTo(!(target >= 0.0d) ? 0.0d : target);
    }

    @Override
    public final PlayerHost getCommands() {
        return this.mobileSdk;
    }

    /**
     * Dropped while an ad break is active. A negative duration acts as a lower bound and any other
     * as an upper bound: duration 120 and position 200 seek to 120, while duration -60 and
     * position -90 seek to -60.
     */
    @Override
    public final void seekTo(double position) {
        if (!this.adBreakActive) {
            double duration = this.playerState.duration;
            position = duration < 0.0d ? Math.max(position, duration) : Math.min(position, duration);
            this.mobileSdk.getPlayerEvents().seek(position);
        }
    }

    @Override
    public final void setCues(List<Cue2> cues) {
        // An empty cue list sends nothing to the page.
        if (!cues.isEmpty()) {
            this.mobileSdk.getPlayerEvents().setCues(cues);
        }
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        // The change is tracked before it is sent to the page.
        this.eventTracker.trackFullscreen(fullscreen);
        this.mobileSdk.getPlayerEvents().set("fullscreen", fullscreen);
    }

    @Override
    public final void loadPendingItem() {
        // Sends the state change once, for the current provider, then clears the flag so later
        // calls do nothing until it is set again.
        if (this.providerPending) {
            this.mobileSdk.triggerStateChange(this.providerSource.getProvider().getProviderId());
            this.providerPending = false;
        }
    }

    @Override
    public final void play() {
        this.mobileSdk.getPlayerEvents().play();
    }

    /**
     * Rebuilds the player from a config. It caps the bitrate while casting, resets shared state
     * and reapplies the end screen. It then sends a playerInstance.setup script built from the
     * config and the ad settings.
     */
    public final void configure(PlayerConfig playerConfig) {
        PlayerConfig.PlayerConfigBuilder playerConfigBuilder = new PlayerConfig.PlayerConfigBuilder(playerConfig);
        CastController castController = this.castController;
        boolean casting;
        // Casting counts only when a cast controller exists and its current session is present and
        // not disconnected.
        if (castController != null) {
            CastSession currentCastSession = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
            casting = currentCastSession != null && !currentCastSession.isDisconnected();
        } else {
            casting = false;
        }
        if (casting) {
            // While casting, the local config takes the remote player's maximum bitrate.
            playerConfigBuilder.setMaxBitrate(this.castController.remotePlayer.getMaxBitrate());
        }
        PlayerConfig config = playerConfigBuilder.build();
        SourceRequirement[] requirements = SourceRequirements.fromConfig(config);
        // Clearing ready makes later deferrable scripts queue until the next READY event; the
        // setup script itself goes through evaluateWhenReady with canDefer false.
        this.scriptRunner.ready = false;
        this.adBreakActive = false;
        this.providerPending = false;
        this.playerState.config = config;
        ((ExoPlayerProvider) this.providerSource.getProvider()).stop();
        this.playerState.reset();
        // The old end screen is cleared first, so a config without one leaves none.
        this.endScreenController.endScreen = null;
        if (config.getEndScreen() != null) {
            this.endScreenController.applyEndScreen(config.getEndScreen());
        }
        OptionalModule ima = OptionalModule.IMA;
        // Availability is cached: the class lookup repeats only until it succeeds once, after
        // which the flag stays true.
        if (!ima.available) {
            ima.available = ClassUtils.isPresent(ima.className);
        }
        boolean imaAvailable = ima.available;
        OptionalModule chromecast = OptionalModule.CHROMECAST;
        if (!chromecast.available) {
            chromecast.available = ClassUtils.isPresent(chromecast.className);
        }
        boolean chromecastAvailable = chromecast.available;
        // With IMA present the config is converted first, so the setup script and the SETUP event
        // both see the converted config.
        if (imaAvailable) {
            config = ImaConfigConverter.convert(config);
        }
        String script = AppHelpers.concatTwo("playerInstance.setup(" + SetupScriptBuilder.build(config, this.adsConfig, this.playerContext, this.durationLabels, this.configReader, imaAvailable, chromecastAvailable) + ");",
                "vpaidAdSkipWorkaround.registerCallback();");
        // SETUP is dispatched with the final config before the setup script is evaluated.
        this.eventHandler.dispatch(PlayerEventType.SETUP, new SetupEvent(this.playerView.getPlayer(), config));
        evaluateWhenReady(script, requirements);
    }

    @Override
    public final void pause() {
        this.mobileSdk.getPlayerEvents().pause();
    }

    @Override
    public final PlayerConfig getConfig() {
        return this.playerState.config;
    }

    /**
     * Plays one playlist entry. It records the selection for the end screen feed, then replaces
     * the config with a single-track config that keeps the current end screen. Finally it loads
     * the serialized item and plays; load is queued before play, so the page receives them in that
     * order.
     */
    public final void selectPlaylistItem(MediaItem2 item, int index, int position) {
        // The playlist's item becomes the one config track the page loads
        MediaItem mediaItem = new MediaItem.MediaItemBuilder().url(item.getFile()).label(item.getTitle()).build();
        this.endScreenController.tracker.trackSelection(position, mediaItem, index, this.endScreenController.feedId, this.endScreenController.feedInstanceId);
        ArrayList<MediaItem> tracks = new ArrayList<>();
        tracks.add(mediaItem);
        this.playerState.config = new PlayerConfig.PlayerConfigBuilder().setTracks(tracks).setEndScreen(this.endScreenController.endScreen).build();
        this.mobileSdk.getPlayerEvents().load(MediaItemSerializer.getInstance().toJson(mediaItem).toString());
        this.mobileSdk.getPlayerEvents().play();
    }

    /**
     * Destruction is posted to the main handler; nothing happens when there is no web view.
     */
    public final void destroyAsync() {
        if (this.webView != null) {
            this.mainHandler.post(() -> destroyWebView());
        }
    }

    @Override
    public final void onAdStart(AdStartEvent adStartEvent) {
        // An ad starting clears the ad-break flag, so seeks are accepted again.
        this.adBreakActive = false;
    }

    /**
     * Runs when the web player reports READY. It marks the runner ready, shows the controls and
     * replays queued scripts. It then records screen info, creates the ad manager once and reports
     * the network type.
     */
    @Override
    public final void onReady(ReadyEvent readyEvent) {
        // ready is set before the replay so each replayed load with canDefer true runs instead of
        // being queued again.
        this.scriptRunner.ready = true;
        this.controlsView.setVisibility(View.VISIBLE);
        DeferredScripts deferredScripts = this.scriptRunner.deferred;
        Iterator<PendingScript> it = deferredScripts.deferredScripts.iterator();
        while (it.hasNext()) {
            PendingScript pendingScript = it.next();
            // Scripts replay in queue order with their own flag and requirements, so a requirement
            // unmet at this point still drops a script.
            deferredScripts.runner.load(pendingScript.script, pendingScript.immediate, true, pendingScript.requirements);
        }
        // The queue is emptied only after every entry has been replayed.
        deferredScripts.deferredScripts.clear();
        Context context = this.context;
        // Screen info is measured only when the context is an Activity.
        if (context instanceof Activity) {
            this.settings.setScreenInfo(ScreenInfo.describe(ScreenInfo.measure((Activity) context)));
        }
        // The ad manager is created on the first READY and reused after that.
        if (this.adManager == null) {
            this.adManager = new AdManager(this.context, this.lifecycle, this.mainHandler, this.settings);
        }
        // getActiveNetworkInfo returns null when no network is active, which gives code 0 below.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        // 0: no network, 1: other, 2: cellular, 3: wifi
        int networkType;
        if (activeNetworkInfo == null) {
            networkType = 0;
        } else {
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                networkType = 2;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = 3;
            } else {
                // The dial-up and high-priority mobile types also count as cellular; every other
                // type counts as other.
                networkType = (type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_MOBILE_HIPRI) ? 2 : 1;
            }
        }
        // The local codes map to different setting values: other gives 0, cellular 3, wifi 2, no
        // network 1.
        if (networkType == 1) {
            this.settings.setNetworkType(0);
        } else if (networkType == 2) {
            this.settings.setNetworkType(3);
        } else if (networkType == 3) {
            this.settings.setNetworkType(2);
        } else {
            this.settings.setNetworkType(1);
        }
        Experiment experiment = this.experiment;
        // The report is sent only when an experiment was supplied.
        if (experiment != null) {
            experiment.reporter.report("se");
        }
    }

    /**
     * Called when the host goes to the background. It records the state for onHostResume, pauses
     * the web view unless picture-in-picture is active and removes the stored mute flag from
     * localStorage. It also pauses playback unless suppressAutoPlay is set or picture-in-picture
     * is active.
     */
    public final void onHostPause() {
        boolean pauseWebView = true;
        this.resumeOnForeground = true;
        this.stateBeforePause = this.playerState.state;
        // The web view is paused only when both it and a picture-in-picture controller exist; in
        // that branch it is always paused when there is no activity or the API level is below 26.
        if (!(this.webView == null || this.pictureInPicture == null)) {
            Activity activity = this.pictureInPicture.activity;
            if (activity == null || !(Build.VERSION.SDK_INT >= 26)) {
                pauseWebView = true;
            } else {
                if (!activity.isInPictureInPictureMode()) {
                    pauseWebView = true;
                } else {
                    pauseWebView = false;
                }
            }
            if (pauseWebView) {
                // Posted to the main handler rather than called inline.
                this.mainHandler.post(() -> onPauseWebView());
            }
        }
        this.webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        if (!this.suppressAutoPlay) {
            PictureInPictureController pictureInPictureController = this.pictureInPicture;
            if (pictureInPictureController == null) {
                this.mobileSdk.getPlayerEvents().pause();
            } else {
                Activity activity = pictureInPictureController.activity;
                boolean pipSupported = Build.VERSION.SDK_INT >= 26;
                // Picture-in-picture mode exists from API 26; below that, or without an activity,
                // playback is paused.
                if (activity == null || !pipSupported ? true : !activity.isInPictureInPictureMode()) {
                    this.mobileSdk.getPlayerEvents().pause();
                }
            }
        }
    }

    /**
     * Resumes the web view, then restarts playback only if the last pause found it PLAYING and
     * suppressAutoPlay is off. The flag is cleared either way, so a second resume does nothing.
     */
    public final void onHostResume() {
        if (this.webView != null) {
            this.mainHandler.post(() -> onResumeWebView());
        }
        if (this.resumeOnForeground && this.stateBeforePause == PlaybackState.PLAYING && !this.suppressAutoPlay) {
            this.mobileSdk.getPlayerEvents().play();
        }
        this.resumeOnForeground = false;
    }

    @Override
    public final void onAdBreak(AdBreakEvent adBreakEvent) {
        this.adBreakActive = true;
    }

    @Override
    public final void onCastingState(CastingStateEvent castingStateEvent) {
        // When casting ends while the host is in the background, autoplay suppression is lifted
        // and the pause path runs again. That pauses local playback unless picture-in-picture is
        // active, and saves the current state again.
        if (this.resumeOnForeground && !castingStateEvent.isCasting()) {
            this.suppressAutoPlay = false;
            onHostPause();
        }
    }
}
