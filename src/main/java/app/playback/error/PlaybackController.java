/*
 * Builds and tears down one ExoPlayer for one media URL at a time. It picks a SmoothStreaming,
 * DASH, HLS or progressive source, adds DRM when a configured playlist item matches the URL, and
 * merges caption tracks. createPlayer wraps the engine in ExoPlayerWrapper and PlayerEventRelay,
 * registers this controller on the relay for state, size and cue events, and subscribes to
 * control-bar visibility. releasePlayer undoes that subscription and must run before createPlayer
 * can build again, and an audio-capabilities change runs one release followed by a rebuild. Every
 * instance in the process shares a static cookie manager and a static DRM flag.
 */
package app.playback.error;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.PrivateLifecycleObserverEmpc;

import app.subtitles.SubtitleMediaSources;
import app.player.LoadControlHolder;
import app.player.captions.CaptionTrack;
import app.player.core.api.media.playlist.PlaylistItem;
import app.player.model.playlist.PlaylistSource;
import app.player2.PlayerState;
import app.player2.events.bus.AdEventBus;
import app.player2.events.sources.AdEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.ControlBarEvent;
import app.video.ControlBarState;
import video.player.sdk.api.events.IdleEvent;
import app.video.listeners.ControlBarListener;
import video.player.sdk.api.events.listeners.IdleListener;
import androidx.lifecycle.LifecycleOwner;
import app.R;
import app.ads.AdController;
import app.api.media.drm.KeyProvider;
import app.listeners.PlayerCallback;
import app.player.events.listeners.PlayerEventListener;
import app.listeners.PlaybackListener;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Owns the ExoPlayer for one media URL at a time: builds it in createPlayer, releases it in
 * releasePlayer, and rebuilds it when audio capabilities change. Player events come back through
 * the analytics registry of the wrapped engine.
 */
public class PlaybackController implements AudioCapabilitiesReceiver.Listener, IdleListener,
        ControlBarListener, PlaybackListener, PlayerCallback, PlayerFactory {

    // Internal callback for the MediaPlayerController
    public interface PlaybackCallback {
        /**
         * Called near the start of createPlayer, after the URL, headers and tracks are saved and
         * before any source is built, with the caller's loadAd flag.
         */
        void onPreparePlayer(boolean loadAd);

        /**
         * Receives each new wrapper from createPlayer, and null from releasePlayer once the old
         * player is stopped.
         */
        void setPlayer(PlaybackEngine mediaPlayer);

        void onVideoSizeChanged(VideoSize size);

        void onStart();

        void onPauseAll();

        void onResumeAll();

        /**
         * Called at the end of every releasePlayer, even when no player existed.
         */
        void onPlayerReleased(boolean destroy);

        /**
         * Called after the initial seek or prepare and just before start, so it follows
         * onPlayerReady.
         */
        void onPlayerPrepared();

        /**
         * Called right after setPlayer, before volume, playWhenReady and listeners are applied to
         * the new player.
         */
        void onPlayerReady();

        /**
         * In this class it is called only from onPlayerStateChanged, with the value 4.
         */
        void setPlayerState(int state);
    }

    private static final String TAG = "i";
    /**
     * One manager for the whole process, installed as the default cookie handler by each
     * constructor. ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that
     * set them.
     */
    private static final CookieManager cookieManager;
    /**
     * Static, so a license response for any controller suppresses pauseAll in every instance until
     * some controller calls releasePlayer.
     */
    private static boolean drmProvisioned;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        drmProvisioned = false;
    }

    /**
     * Registered from the constructor, so capability changes can arrive before any player exists.
     * onAudioCapabilitiesChanged returns early in that case.
     */
    private final AudioCapabilitiesReceiver audioCapsReceiver;
    private final Context context;
    private final Handler handler;
    public final PlayerState config;
    public PlaybackCallback callback;
    private PrivateLifecycleObserverEmpc lifecycleObserver;
    private PlaybackEngine mediaPlayer;
    private final AdController adController;
    private Set<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
    private SubtitleView subtitleView;
    private final JWPlayerView playerView;
    private LoadControlHolder playerSettings;
    /**
     * This class only reads it. While it is true, createPlayer builds nothing and returns the
     * current player, which may be null.
     */
    public boolean preparing;
    private AdEventBus eventBus;
    /**
     * Set by createPlayer and cleared by releasePlayer. getSessionId returns it, so the id is null
     * between players.
     */
    private String mediaUrl;
    /**
     * Kept together with tracks so onAudioCapabilitiesChanged can rebuild the player with the same
     * request headers and captions.
     */
    private Map<String, String> headers;
    private List<CaptionTrack> tracks;
    /**
     * Pixel sizes read once from resources. The margin is both the subtitle view's bottom padding
     * and an offset in the control-bar lift.
     */
    private int controlBarHeight;
    private int subtitleBottomMargin;
    private boolean audioReceiverRegistered;
    private boolean controlBarVisible;
    /**
     * At most one listener is held. It is moved from player to player because createPlayer
     * attaches it to each new engine.
     */
    private AnalyticsListener analyticsListener;

    public PlaybackController(Context context,
                              LifecycleOwner lifecycleOwner,
                              JWPlayerView view,
                              Handler handler,
                              PlayerState config,
                              LoadControlHolder playerSettings,
                              AdEventSource adEventSource,
                              AdEventBus eventBus,
                              PlaybackCallback callback,
                              AdController adController) {
        this.context = context;
        this.playerView = view;
        this.handler = handler;
        this.config = config;
        this.playerSettings = playerSettings;
        this.eventBus = eventBus;
        this.callback = callback;
        this.adController = adController;
        this.audioCapsReceiver = new AudioCapabilitiesReceiver(context, this);
        // Registers the receiver at once; setAudioReceiverEnabled keeps a second call from
        // registering it twice.
        this.setAudioReceiverEnabled(true);

        // Makes the shared cookie manager the process default, so the networking code picks up
        // cookies from every controller.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // This controller is the AD_PLAY listener and is registered for the life of the event
        // source.
        adEventSource.addListener(AdEventType.AD_PLAY, this);

        // The observer is created only when the handler runs this post, so lifecycleObserver stays
        // null until then.
        handler.post(() -> initLifecycleObserver(lifecycleOwner));

        controlBarHeight =
                context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        subtitleBottomMargin =
                context.getResources().getDimensionPixelOffset(
                        R.dimen.jw_subtitles_bottom_margin_default);
    }

    /**
     * Attaches the lifecycle observer to the given owner.
     *
     * @param lifecycleOwner The lifecycle for which we attach the observer.
     */
    private void initLifecycleObserver(LifecycleOwner lifecycleOwner) {
        lifecycleObserver = new PrivateLifecycleObserverEmpc(lifecycleOwner, this);
    }

    /**
     * Ignores the scheme and the response bytes. It only raises the shared flag that makes
     * pauseAll a no-op.
     */
    private static void onDrmProvisioned(UUID uuid, byte[] response) {
        PlaybackController.drmProvisioned = true;
    }

    /**
     * A null list clears the displayed cues. Calls made before the subtitle view exists are
     * dropped.
     */
    private void showCues(List cues) {
        SubtitleView view = subtitleView;
        if (view != null) {
            view.setCues(cues);
        }
    }

    /**
     * A null callback is passed on as given. Any throwable during the build gives null, and
     * createPlayer then uses DRM_UNSUPPORTED.
     */
    private static DrmSessionManager createDrmSessionManager(MediaDrmCallback drmCallback) {
        DefaultDrmSessionManager manager = null;

        try {
            manager = new DefaultDrmSessionManager.Builder().build(drmCallback);
        } catch (Throwable e) {
            // No DRM session manager when it cannot be built.
        }

        return manager;
    }

    @Override
    public final void addAnalyticsListener(AnalyticsListener listener) {
        // Passing null detaches the current listener without adding one. Without a player, the
        // listener is only stored until the next createPlayer.
        PlaybackEngine mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (this.analyticsListener != null) {
                mediaPlayer.getAnalytics().removeListener(this.analyticsListener);
            }

            if (listener != null) {
                this.mediaPlayer.getAnalytics().addListener(listener);
            }
        }

        this.analyticsListener = listener;
    }

    /**
     * Requires config.drm to be non-null. It returns the callback for the first item whose file,
     * or any of whose source files, equals the URL ignoring case, so "a.m3u8" matches an item file
     * "A.M3U8". It returns null when there are no items or no match.
     */
    private MediaDrmCallback findDrmCallback(String mediaUrl) {
        List mediaItems = this.config.drm.getMediaItems();
        if (mediaItems != null) {
            Iterator iterator = mediaItems.iterator();

            PlaylistItem mediaItem;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                mediaItem = (PlaylistItem) iterator.next();
            } while ((mediaItem.getFile() == null || !mediaItem.getFile().equalsIgnoreCase(mediaUrl)) && !this.matchesSource(mediaUrl, mediaItem));

            // The callback asks for keys at the item's license URL. Each license response sets the
            // static flag through onDrmProvisioned.
            DrmRequestObserver drmRequestObserver = new DrmRequestObserver(new KeyProvider(mediaItem.getLicenseUrl()), (uuid, response) -> PlaybackController.onDrmProvisioned(uuid, response));
            return drmRequestObserver;
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null mediaUrl and a non-null source list. It returns true on the first source
     * whose file equals the URL ignoring case.
     */
    private boolean matchesSource(String mediaUrl, PlaylistItem mediaItem) {
        Iterator iterator = mediaItem.getSources().iterator();

        PlaylistSource source;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            source = (PlaylistSource) iterator.next();
        } while (!mediaUrl.equalsIgnoreCase(source.getFile()));

        return true;
    }


    /**
     * Runs on the handler. The view fills the subtitles container, which must be a FrameLayout
     * inside playerView, and is padded up from the bottom by the default margin.
     */
    private void createSubtitleView() {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        subtitleView = new SubtitleView(context);
        subtitleView.setLayoutParams(params);
        subtitleView.setPadding(0, 0, 0, subtitleBottomMargin);

        ((FrameLayout) playerView.findViewById(R.id.container_subtitles))
                .addView(subtitleView);
    }

    @Override
    public final PlaybackEngine createPlayer(
            String mediaUrl,
            boolean playWhenReady,
            long startPosition,
            boolean notifyListeners,
            int extension,
            Map<String, String> headers,
            float volume,
            List<CaptionTrack> tracks,
            boolean loadAd) {
        // While preparing is true, the whole build is skipped.
        if (!preparing) {
            new StringBuilder("preparePlayer() - media url: ").append(mediaUrl).append(" callback - ").append(notifyListeners);
            // Only one player per controller: releasePlayer must release the previous one before
            // this is called again.
            if (mediaPlayer != null) {
                throw new IllegalStateException("There is still an active player for this MediaPlayerController!");
            }

            // Stored before anything can fail, so a later throw leaves them set without a player.
            this.mediaUrl = mediaUrl;
            this.headers = headers;
            this.tracks = tracks;
            callback.onPreparePlayer(loadAd);
            if (subtitleView == null) {
                // Posted ahead of the showCues(null) below, so the handler runs it first and the
                // view exists when that clear runs.
                handler.post(this::createSubtitleView);
            }

            // Null when DRM items are absent or none matches the URL.
            MediaDrmCallback drmCallback = findDrmCallback(mediaUrl);
            DrmSessionManager drmSessionManager = createDrmSessionManager(drmCallback);
            // The provider ignores the media item and returns the same manager for every item.
            DrmSessionManagerProvider drmProvider = item -> drmSessionManager != null ? drmSessionManager : DrmSessionManager.DRM_UNSUPPORTED;

            boolean drmCompatible = config.drm.isEnabled();

            // A new meter and track selector are made for each player. The meter goes only into
            // the data-source factory, not into the player builder.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);

            PlayerEventLogger eventLogger = new PlayerEventLogger(trackSelector, adController);

            Uri uri = Uri.parse(mediaUrl);
            boolean enableChunklessPreparation = playerSettings.isChunkLessPreparationEnabled();

            if (extension == -1) {
                // inferContentType returns the library's DASH 0, SmoothStreaming 1, HLS 2, or a
                // higher value for other media. This switch swaps the first two into the local
                // numbering used below, where 0 builds SmoothStreaming and 1 builds DASH. For
                // example, a ".mpd" URL infers 0 and becomes 1, a DASH source. Anything
                // unrecognised becomes 3, progressive.
                extension = Util.inferContentType(uri);
                switch (extension) {
                    case 0:
                        extension = 1;
                        break;
                    case 1:
                        extension = 0;
                        break;
                    case 2:
                        extension = 2;
                        break;
                    default:
                        extension = 3;
                }
            }

            DataSource.Factory dataSourceFactory;
            if (uri.toString().startsWith("asset:///")) {
                dataSourceFactory = new AssetFactory(context);
            } else {
                dataSourceFactory = DataSourceFactories.createDataSourceFactory(
                        context, headers, bandwidthMeter, drmCompatible);
            }

            MediaSource mediaSource;
            switch (extension) {
                case 0:
                    // The metered factory loads chunks, and a second factory without a bandwidth
                    // meter loads the manifest.
                    DefaultSsChunkSource.Factory ssChunkFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                    mediaSource = new SsMediaSource.Factory(
                            ssChunkFactory,
                            DataSourceFactories.createDataSourceFactory(
                                    context, headers, null, drmCompatible))
                            .setDrmSessionManagerProvider(drmProvider)
                            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                    break;
                case 1:
                    DefaultDashChunkSource.Factory dashChunkFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                    mediaSource = new DashMediaSource.Factory(
                            dashChunkFactory,
                            DataSourceFactories.createDataSourceFactory(
                                    context, headers, null, drmCompatible))
                            .setDrmSessionManagerProvider(drmProvider)
                            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                    break;
                case 2:
                    // One factory serves both playlists and segments. Chunkless preparation
                    // follows the load-control settings.
                    mediaSource =
                            new HlsMediaSource.Factory(dataSourceFactory)
                                    .setDrmSessionManagerProvider(drmProvider)
                                    .setAllowChunklessPreparation(enableChunklessPreparation)
                                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                    break;
                case 3:
                    // Constant-bitrate seeking lets progressive files that have no seek index
                    // still seek, by estimating byte offsets from the bitrate.
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                            .setConstantBitrateSeekingEnabled(true);
                    mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                            .setDrmSessionManagerProvider(drmProvider)
                            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                    break;
                default:
                    // Only reachable with an explicit extension outside 0 to 3. The throw comes
                    // after onPreparePlayer and the field assignments.
                    throw new IllegalStateException("Unsupported type: " + extension);
            }

            // The logger sees load events of the main source only, not of the merged subtitle
            // sources.
            mediaSource.addEventListener(handler, eventLogger);

            // A null result means no merge happened, and the plain source is used.
            MediaSource mergedSource = SubtitleMediaSources.mergeWithSubtitles(this.context, mediaSource, tracks);

            LoadControl loadControl = playerSettings.getLoadControl();
            MediaSource mediaSourceForPlayer;
            if (mergedSource != null) {
                mediaSourceForPlayer = mergedSource;
            } else {
                mediaSourceForPlayer = mediaSource;
            }

            SimpleExoPlayer exoPlayer =
                    new SimpleExoPlayer.Builder(this.context)
                            .setTrackSelector(trackSelector)
                            .setLoadControl(loadControl)
                            .build();

            exoPlayer.prepare(mediaSourceForPlayer);

            // The relay adds itself and the logger as listeners on the ExoPlayer, so events start
            // flowing as soon as the engine reports them.
            PlayerEventRelay relay = new PlayerEventRelay(exoPlayer, eventLogger);

            ExoPlayerWrapper newPlayer = new ExoPlayerWrapper(exoPlayer, relay, trackSelector);
            this.mediaPlayer = newPlayer;

            // The callback gets the wrapper before its volume, play flag or listeners are set.
            callback.setPlayer(newPlayer);
            callback.onPlayerReady();


            mediaPlayer.setVolume(volume);
            mediaPlayer.setPlayWhenReady(playWhenReady);


            // Registers this controller for the relay's state, size, error and first-frame
            // callbacks, and for cues through onCuesChanged.
            mediaPlayer.getAnalytics().addCallback(this);
            mediaPlayer.getAnalytics().addPlaybackListener(this);

            if (analyticsListener != null) {
                mediaPlayer.getAnalytics().addListener(analyticsListener);
            }

            // A positive position is reached by seeking. Zero or a negative value prepares the
            // wrapper from the start.
            if (startPosition > 0L) {
                mediaPlayer.seekTo(startPosition);
            } else {
                mediaPlayer.prepare();
            }

            callback.onPlayerPrepared();
            // start only forwards to callback.onStart.
            start();

            // Undone in releasePlayer, so visibility events are only handled while a player
            // exists.
            eventBus.subscribe(ControlBarEvent.CONTROLBAR_VISIBILITY, this);

            // Clears any cues left over from an earlier player.
            handler.post(() -> showCues(null));
            Iterator iterator = listeners.iterator();
            PlayerEventListener listener;

            // The set iterates a snapshot, so listeners added or removed during the loop do not
            // disturb it.
            while (iterator.hasNext()) {
                listener = (PlayerEventListener) iterator.next();
                // Listeners are told about the new player only when notifyListeners is true; otherwise
                // they are skipped silently.
                if (notifyListeners) {
                    listener.onPlayerCreated(mediaPlayer);
                }

            }
        }

        // When preparing, this is whatever player already existed, possibly null.
        return mediaPlayer;
    }

    @Override
    public final PlaybackEngine getPlayer() {
        return mediaPlayer;
    }

    @Override
    public final String getSessionId() {
        return mediaUrl;
    }

    @Override
    public final void removeEventListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void addEventListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void start() {
        callback.onStart();
    }

    @Override
    public final void pauseAll() {
        // Skipped once a license response has arrived, until releasePlayer resets the shared flag.
        if (!drmProvisioned) {
            callback.onPauseAll();
        }
    }

    @Override
    public final void resumeAll() {
        callback.onResumeAll();
    }

    @Override
    public final void onCuesChanged(List<Cue> cues) {
        Handler mainHandler = handler;
        // Cues are shown only while a player exists; otherwise the
        // view is cleared. Both paths post to the handler, because the callback may arrive on
        // another thread.
        if (mediaPlayer != null) {
            mainHandler.post(() -> {
                showCues(cues);

            });
        } else {
            mainHandler.post(() -> showCues(null));
        }

    }

    @Override
    public void onMetadata(IdleEvent metadata) {

    }

    @Override
    public final void onError(Exception error) {

    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState 3 is the library's ready state. Only ready with playWhenReady set is
        // reported; every other combination is ignored.
        if (playWhenReady && playbackState == 3) {
            callback.setPlayerState(4);
        }

    }

    @Override
    public final void onFirstFrame() {

    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        callback.onVideoSizeChanged(size);
    }

    @Override
    public void onControlBarVisibility(ControlBarState state) {
        // While the bar is visible the subtitles move up by the bar height less the bottom margin.
        // For example, a 48 px bar and a 16 px margin give -32 px, and hiding the bar returns them
        // to 0.
        float translationVal = 0.0F;

        controlBarVisible = state.isVisible();
        if (controlBarVisible) {
            translationVal = -controlBarHeight + subtitleBottomMargin;
        }

        FrameLayout subtitleView = this.subtitleView;
        if (subtitleView != null) {
            subtitleView.setTranslationY(translationVal);
        }

    }

    @Override
    public final void releasePlayer(boolean destroy) {
        // The flag is static, so this re-enables pauseAll for every controller, not just this one.
        drmProvisioned = false;
        mediaUrl = null;

        // Stopping happens before the reference is cleared, and the callback learns of it through
        // setPlayer(null).
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
            callback.setPlayer(null);
        }

        // Runs even when no player existed, so calling releasePlayer twice is harmless here.
        eventBus.unsubscribe(ControlBarEvent.CONTROLBAR_VISIBILITY, this);
        callback.onPlayerReleased(destroy);
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities capabilities) {
        PlaybackEngine currentPlayer = mediaPlayer;
        if (currentPlayer == null) {
            return;
        }

        boolean playing = currentPlayer.isPlaying();
        // Position and play state are read before release stops the player.
        long position = this.mediaPlayer.getCurrentPosition();
        // The URL is read before releasePlayer, which clears the field.
        String mediaUrl = this.mediaUrl;
        releasePlayer(false);
        // Rebuilds from the saved position with the type re-inferred (-1), volume reset to 1.0 and
        // no ad load. notifyListeners is true, so listeners get the new player.
        createPlayer(mediaUrl, playing, position, true, -1, headers, 1.0F, tracks, false);
    }

    /**
     * Registers only when asked to enable while unregistered, and unregisters only when asked to
     * disable while registered. Any other call returns without changes, so repeated calls are
     * no-ops.
     */
    public final void setAudioReceiverEnabled(boolean enabled) {
        boolean registered;
        if (enabled && !audioReceiverRegistered) {
            audioCapsReceiver.register();
            registered = true;
        } else {
            if (enabled || !audioReceiverRegistered) {
                return;
            }

            audioCapsReceiver.unregister();
            registered = false;
        }

        audioReceiverRegistered = registered;
    }
}
