/*
 * Builds and owns the player's on-screen controls, keyed by UiElement in the menus map. The
 * constructor only stores its collaborators and posts buildMenus to the handler, so the map stays
 * empty until that handler runs. buildMenus creates each presenter or view model from the shared
 * event sources and wires them to one another through small listener objects that look up map
 * entries when called. Later, showMenusIfPlaying reveals suppressible controls, onPlaybackUpdate
 * posts a new PlayerConfig to every control that is not excluded, and togglePlaylist flips the
 * playlist overlay for the control bar.
 */
package player.controls;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import com.google.android.gms.cast.framework.SessionManager;

import app.playback.error.PlaybackCallback;
import app.player2.PlayerController;
import player.engine.sdk.playback.events.bundle.EventSources;
import app.player2.events.sources.AdEventSource;
import media.engine.core.player.events.sources.SeekRangeEventSource;
import app.player2.events.sources.EventDispatcher;
import video.engine.core.player.events.sources.UiEventSource;
import app.player2.events.sources.ViewabilityEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import app.player2.web.WebBridge;
import media.engine.core.cast.CastManager;
import app.player.locale.DurationLabels;
import video.player.sdk.models.captions.TextCue;
import player.ui.common.chapters.presenter.ChapterPresenter;
import app.player.Player2;
import app.player.SourceState;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import d.p.f.flags.Flags;
import d.p.f.state.ConnectionState;
import d.p.f.state.PlayerStateTracker;
import player.controls.SubtitleController;
import app.cast.controls.AdDisplayViewModel;
import app.cast.controls.AudioTrackMenu;
import app.cast.controls.AutoHideMenu;
import app.cast.controls.CaptionsMenuPresenter;
import app.cast.controls.CastControlPresenter;
import app.cast.controls.ControlPresenter;
import app.cast.controls.ControlsPresenter;
import app.cast.controls.ErrorViewModel;
import app.cast.controls.NextUpViewModel;
import app.cast.controls.NextUpViewModel2;
import app.cast.controls.OverlayViewModel;
import app.cast.controls.PlaybackSettingsViewModel;
import app.cast.controls.PlayerViewModel;
import app.cast.controls.PlayerPresenter;
import app.cast.controls.ControlsViewModel;
import app.cast.controls.QualityMenu;
import app.cast.controls.SuppressibleControl;
import player.ui.media.QualitySelector;
import sdk.player.scripts.AudioTrackSelector;
import app.player.tracks.PlaylistController;
import app.thumbnails.ThumbnailProvider;
import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map changes and most visibility changes run on the handler, and the listener objects built in
 * buildMenus read the map when called rather than when created.
 */
public final class ControlsManager2 {
    private final DurationLabels labels;
    private PlayerStateTracker playerState;
    public Flags menuConfig;
    private EventSources components;
    private EventSources secondaryComponents;
    private PlayerController player;
    private PlaybackCallback playbackCallback;
    /**
     * All menu building, config updates and visibility changes from the listeners are posted here,
     * so they run in the order they were posted on this handler's thread.
     */
    public Handler handler;
    /**
     * The same instance is passed twice to PlayerPresenter and PlayerViewModel and reused by most
     * menus, so auto-hide state is shared across the controls.
     */
    private AutoHideController autoHideController;
    private final QualitySelector qualitySelector;
    private final AudioTrackSelector audioTrackSink;
    private final PlaylistController playlistController;
    /**
     * Filled only by buildMenus, with one presenter per UiElement key; a later put for the same
     * key would replace the earlier presenter.
     */
    public HashMap<UiElement, ControlPresenter> menus = new HashMap<>();
    /**
     * This is the caller's list, not a copy; buildMenus appends the control bar view model to it.
     */
    private List<Player2.ReadyListener> controlBarList;
    private SeekRangeEventSource seekRangeEvents;
    public final WebBridge gestures;
    private SubtitleController subtitleController;
    private ThumbnailProvider thumbnailProvider;
    private SessionManager castSessionManager;
    private MediaRouter mediaRouter;

    /**
     * Nothing is built here; callers that read menus right after construction see an empty map
     * until the posted buildMenus has run.
     */
    public ControlsManager2(DurationLabels durationLabels, PlayerStateTracker playerStateTracker, Flags flags, EventSources eventSources, EventSources secondaryEventSources, PlayerController playerController, Handler handler, AutoHideController autoHideController, ArrayList<Player2.ReadyListener> controlBarListeners, ThumbnailProvider thumbnailProvider, MediaRouter mediaRouter, SessionManager sessionManager, SeekRangeEventSource seekRangeEvents, SubtitleController subtitleController, PlaybackCallback playbackCallback, QualitySelector qualitySelector, AudioTrackSelector audioTrackSink, WebBridge gestureSource, PlaylistController playlistController) {
        this.labels = durationLabels;
        this.playerState = playerStateTracker;
        this.menuConfig = flags;
        this.components = eventSources;
        this.secondaryComponents = secondaryEventSources;
        this.player = playerController;
        this.playbackCallback = playbackCallback;
        this.handler = handler;
        this.autoHideController = autoHideController;
        this.controlBarList = controlBarListeners;
        this.castSessionManager = sessionManager;
        this.seekRangeEvents = seekRangeEvents;
        this.subtitleController = subtitleController;
        this.qualitySelector = qualitySelector;
        this.audioTrackSink = audioTrackSink;
        this.gestures = gestureSource;
        this.playlistController = playlistController;
        this.thumbnailProvider = thumbnailProvider;
        this.mediaRouter = mediaRouter;
        // Posting makes buildMenus run on the handler's thread, and before any later posts such as
        // the one from onPlaybackUpdate.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                ControlsManager2.this.buildMenus();
            }
        });
    }

    /**
     * Presenters are created before the ones that take them as arguments, for example the ad
     * display and center controls before the control bar; the casting menu goes in last.
     */
    private void buildMenus() {
        UiEventSource playerEventSource = this.components.playerEvents;
        EventDispatcher eventDispatcher = this.components.dispatcher;
        AdEventSource adEventSource = this.components.adEvents;
        AdDisplayViewModel adDisplayViewModel = new AdDisplayViewModel(
                playerEventSource,
                this.gestures,
                eventDispatcher,
                adEventSource);
        // The same AdDisplayViewModel instance is also passed to PlayerPresenter and
        // PlayerViewModel below, so they share its state.
        this.menus.put(UiElement.PLAYER_CONTROLS_CONTAINER, adDisplayViewModel);
        EventSources eventSources = this.components;
        TimeEventSource stateEventSource = eventSources.stateEvents;
        ViewabilityEventSource viewabilityEventSource = eventSources.viewabilityEvents;
        NextUpViewModel nextUpViewModel = new NextUpViewModel(
                playerEventSource,
                eventDispatcher,
                stateEventSource,
                viewabilityEventSource,
                this.player,
                this.playbackCallback,
                this.player.nextUpTracker,
                menuConfig);
        this.menus.put(UiElement.NEXT_UP, nextUpViewModel);
        AutoHideMenu autoHideMenu = new AutoHideMenu(this.player,
                this.autoHideController, this.components.playerEvents);
        // The auto-hide menu is stored under the SIDE_SEEK key.
        this.menus.put(UiElement.SIDE_SEEK, autoHideMenu);
        this.menus.put(UiElement.ERROR, new ErrorViewModel(
                this.components.errorEvents,
                this.components.playerEvents,
                this.components.playbackEvents,
                this.components.dispatcher));
        OverlayViewModel overlayViewModel = new OverlayViewModel(
                this.player, this.components.playbackEvents,
                this.components.dispatcher, this.components.errorEvents,
                this.components.playerEvents, this.components.adEvents,
                this.components.fullscreenEvents, this.components.castEvents);
        this.menus.put(UiElement.OVERLAY, overlayViewModel);
        // Each method looks up CASTING_MENU when it is called, because CastControlPresenter is
        // only created and stored at the end of buildMenus; until then the lookup returns null.
        CastingMenuListener castingMenuController = new CastingMenuListener() {
            private static void showPresenter(ControlPresenter controlPresenter) {
                controlPresenter.setVisible(Boolean.TRUE);
            }

            @Override
            public final void showCastingMenu() {
                // The lookup runs on the caller's thread, but the visibility change is posted so
                // it runs on the handler.
                final ControlPresenter controlPresenter = ControlsManager2.this.menus
                        .get(UiElement.CASTING_MENU);
                ControlsManager2.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        showPresenter(controlPresenter);
                    }
                });
            }

            @Override
            public final LiveData<Boolean> isCastingConnected() {
                return ((CastControlPresenter) ControlsManager2.this.menus
                        .get(UiElement.CASTING_MENU)).getPlayable();
            }

            @Override
            public final LiveData<ConnectionState> getCastingDevice() {
                return ((CastControlPresenter) ControlsManager2.this.menus
                        .get(UiElement.CASTING_MENU)).getConnectionState();
            }

            @Override
            public final LiveData<String> getCastingDeviceName() {
                return ((CastControlPresenter) ControlsManager2.this.menus
                        .get(UiElement.CASTING_MENU)).getDeviceName();
            }

            @Override
            public final void disconnectCasting() {
                ((CastControlPresenter) ControlsManager2.this.menus.get(UiElement.CASTING_MENU))
                        .disconnect();
            }
        };
        // The center controls receive the casting listener, which lets them reach the cast
        // presenter built later without holding it directly.
        PlayerPresenter centerControlsViewModel = new PlayerPresenter(
                this.playerState,
                this.menuConfig,
                this.player,
                this.playbackCallback,
                eventSources.errorEvents,
                eventSources.playerEvents,
                eventSources.playbackEvents,
                eventSources.dispatcher,
                eventSources.seekEvents,
                eventSources.adEvents,
                eventSources.fullscreenEvents,
                eventSources.castEvents,
                this.autoHideController,
                this.autoHideController,
                adDisplayViewModel,
                castingMenuController);
        this.menus.put(UiElement.CENTER_CONTROLS, centerControlsViewModel);
        new ArrayList<>().add(nextUpViewModel);
        CaptionsMenuPresenter captionsMenu = new CaptionsMenuPresenter(
                eventSources.captionEvents,
                eventSources.dispatcher,
                eventSources.playerEvents,
                this.autoHideController,
                this.playlistController);
        this.menus.put(UiElement.SETTINGS_CAPTIONS_SUBMENU, captionsMenu);
        QualityMenu qualityMenu = new QualityMenu(
                this.labels,
                eventSources.qualityEvents,
                eventSources.dispatcher,
                eventSources.playerEvents,
                this.autoHideController,
                this.qualitySelector);
        this.menus.put(UiElement.SETTINGS_QUALITY_SUBMENU, qualityMenu);
        AudioTrackMenu audioTrackMenu = new AudioTrackMenu(
                eventSources.audioEvents,
                eventSources.dispatcher,
                eventSources.playerEvents,
                this.autoHideController,
                this.audioTrackSink);
        this.menus.put(UiElement.SETTINGS_AUDIOTRACKS_SUBMENU, audioTrackMenu);
        PlaybackSettingsViewModel playbackSettingsViewModel = new PlaybackSettingsViewModel(
                this.player,
                eventSources.playbackEvents,
                eventSources.dispatcher,
                eventSources.stateEvents,
                eventSources.playerEvents,
                this.autoHideController);
        this.menus.put(UiElement.SETTINGS_PLAYBACK_SUBMENU, playbackSettingsViewModel);
        // The center controls are handed to the settings menu as a visibility listener.
        ArrayList<VisibilityListener> settingsControls = new ArrayList<>();
        settingsControls.add(centerControlsViewModel);
        // Combines the four submenus built above into the settings menu and gets the handler and
        // the player's state from the controller.
        ControlsViewModel settingsMenuViewModel = new ControlsViewModel(
                eventSources.playerEvents,
                eventSources.dispatcher,
                eventSources.fullscreenEvents,
                qualityMenu,
                captionsMenu,
                audioTrackMenu,
                playbackSettingsViewModel,
                this.handler,
                this.player,
                this.player.playerState,
                settingsControls,
                this.autoHideController);
        this.menus.put(UiElement.SETTINGS_MENU, settingsMenuViewModel);
        // Each method fetches SETTINGS_MENU at call time and casts it to ControlsViewModel where a
        // submenu must be chosen; the show and set methods post their work to the handler, while
        // isSettingsVisible reads the value at once on the caller's thread.
        SettingsMenuListener settingsMenuListener = new SettingsMenuListener() {
            // Shows the settings menu first, then selects the playback submenu as its current
            // item.
            private static void openPlaybackSubmenu(ControlPresenter controlPresenter) {
                controlPresenter.setVisible(Boolean.TRUE);
                ((ControlsViewModel) controlPresenter).setCurrentItem(UiElement.SETTINGS_PLAYBACK_SUBMENU);
            }

            private static void updateVisibility(ControlPresenter controlPresenter, boolean visible) {
                controlPresenter.setVisible(visible);
            }

            // Same two steps as the playback case, but selects the captions submenu.
            private static void openCaptionsSubmenu(ControlPresenter controlPresenter) {
                controlPresenter.setVisible(Boolean.TRUE);
                ((ControlsViewModel) controlPresenter).setCurrentItem(UiElement.SETTINGS_CAPTIONS_SUBMENU);
            }

            @Override
            public final void showCaptionsMenu() {
                final ControlPresenter controlPresenter = ControlsManager2.this.menus
                        .get(UiElement.SETTINGS_MENU);
                ControlsManager2.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        openCaptionsSubmenu(controlPresenter);
                    }
                });
            }

            @Override
            public final void setSettingsVisible(final boolean visible) {
                final ControlPresenter controlPresenter = ControlsManager2.this.menus
                        .get(UiElement.SETTINGS_MENU);
                ControlsManager2.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        updateVisibility(controlPresenter, visible);
                    }
                });
            }

            @Override
            public final void showPlaybackMenu() {
                final ControlPresenter controlPresenter = ControlsManager2.this.menus
                        .get(UiElement.SETTINGS_MENU);
                ControlsManager2.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        openPlaybackSubmenu(controlPresenter);
                    }
                });
            }

            @Override
            public final boolean isSettingsVisible() {
                // A LiveData with no value yet gives null, which is treated as hidden below.
                Boolean value = ControlsManager2.this.menus
                        .get(UiElement.SETTINGS_MENU).getVisible().getValue();
                if (value != null) {
                    return value;
                }
                return false;
            }
        };
        // A method reference to togglePlaylist, handed to the control bar so it can flip the
        // playlist overlay.
        PlaylistToggle playlistToggle = this::togglePlaylist;
        SubtitleController subtitleController = this.subtitleController;
        ThumbnailProvider thumbnailProvider = this.thumbnailProvider;
        PlayerController playerController = this.player;
        // Stored under CHAPTERS below, so the chapter listener's lookups reach this presenter.
        ControlsPresenter controlsMenuController = new ControlsPresenter(
                eventSources.playerEvents,
                eventSources.fullscreenEvents,
                subtitleController,
                thumbnailProvider,
                playerController);
        // Each method looks up CHAPTERS at call time and casts the entry to ChapterPresenter; when
        // the key is absent the ternary yields null, so CHAPTERS must be in the map before any of
        // these methods is called.
        ChapterListener chapterListener = new ChapterListener() {
            @Override
            public final LiveData<String> getChapterTitle() {
                ControlsManager2 manager = ControlsManager2.this;
                UiElement element = UiElement.CHAPTERS;
                return ((ChapterPresenter) (manager.menus.containsKey(element) ? manager.menus.get(element) : null))
                        .getChapterTitle();
            }

            @Override
            public final LiveData<Boolean> getChaptersVisible() {
                ControlsManager2 manager = ControlsManager2.this;
                UiElement element = UiElement.CHAPTERS;
                return ((ChapterPresenter) (manager.menus.containsKey(element) ? manager.menus.get(element) : null))
                        .getChaptersVisible();
            }

            @Override
            public final void toggleVisible() {
                ControlsManager2 manager = ControlsManager2.this;
                UiElement element = UiElement.CHAPTERS;
                ((ChapterPresenter) (manager.menus.containsKey(element) ? manager.menus.get(element) : null))
                        .toggleVisible();
            }

            @Override
            public final LiveData<List<TextCue>> getChapters() {
                ControlsManager2 manager = ControlsManager2.this;
                UiElement element = UiElement.CHAPTERS;
                return ((ChapterPresenter) (manager.menus.containsKey(element) ? manager.menus.get(element) : null))
                        .getChapters();
            }
        };
        this.menus.put(UiElement.CHAPTERS, controlsMenuController);
        // The control bar, which receives the settings listener, playlist toggle, chapter listener
        // and settings view model built above, plus a new CastManager for the session manager.
        PlayerViewModel playerViewModel = new PlayerViewModel(
                this.handler,
                this.playerState,
                this.menuConfig,
                this.player,
                this.playbackCallback,
                new CastManager(this.castSessionManager),
                eventSources.errorEvents,
                eventSources.playbackEvents,
                eventSources.dispatcher,
                eventSources.volumeEvents,
                eventSources.fullscreenEvents,
                eventSources.stateEvents,
                eventSources.captionEvents,
                eventSources.bufferEvents,
                eventSources.playerEvents,
                this.gestures,
                eventSources.adEvents,
                playlistToggle,
                settingsMenuListener,
                settingsMenuViewModel,
                this.autoHideController,
                this.autoHideController,
                this.thumbnailProvider,
                adDisplayViewModel,
                this.seekRangeEvents,
                chapterListener,
                this.playlistController);
        // Adds the control bar to the caller's list, so code that goes through that list reaches
        // this view model.
        controlBarList.add(playerViewModel);
        this.menus.put(UiElement.CONTROLBAR, playerViewModel);
        // The control bar, center controls and next-up view model are handed to the playlist view
        // model as visibility listeners.
        ArrayList<VisibilityListener> playlistControls = new ArrayList<>();
        playlistControls.add(playerViewModel);
        playlistControls.add(centerControlsViewModel);
        playlistControls.add(nextUpViewModel);
        this.menus.put(UiElement.PLAYLIST, new NextUpViewModel2(
                this.labels,
                this.menuConfig,
                eventSources.playerEvents,
                eventSources.dispatcher,
                eventSources.viewabilityEvents,
                eventSources.playbackEvents,
                eventSources.fullscreenEvents,
                this.player,
                this.playbackCallback,
                this.player.playerState,
                playlistControls,
                this.player.nextUpTracker));
        // Only the control bar and center controls are handed to the cast presenter as visibility
        // listeners.
        ArrayList<VisibilityListener> castingControls = new ArrayList<>();
        castingControls.add(playerViewModel);
        castingControls.add(centerControlsViewModel);
        CastControlPresenter castControlPresenter = new CastControlPresenter(
                eventSources.playerEvents,
                this.player,
                this.player.playerState,
                castingControls,
                this.autoHideController,
                this.mediaRouter,
                this.castSessionManager,
                eventSources.playbackEvents,
                centerControlsViewModel);
        // Once this entry exists, the casting listener's lookups return this presenter instead of
        // null.
        this.menus.put(UiElement.CASTING_MENU, castControlPresenter);
    }

    /**
     * Must run after buildMenus; before that the map is empty and the loop does nothing, though
     * auto-hide may still be resumed.
     */
    public final void showMenusIfPlaying() {
        // During an ad break, nothing is shown and auto-hide is left as it is.
        if (!this.playerState.adBreakActive) {
            SourceState state = this.playerState.playerState.getValue();
            boolean playing = false;
            // PLAYING, PAUSED and LOADING count as playing; any other state, or no value yet
            // (null), leaves playing false.
            if (state == SourceState.PLAYING || state == SourceState.PAUSED || state == SourceState.LOADING) {
                playing = true;
            }
            // Presenters are visited in HashMap order, which is not the insertion order from
            // buildMenus.
            for (UiElement id: this.menus.keySet()) {
                ControlPresenter presenter = this.menus.get(id);
                // Each SuppressibleControl is made visible, except the control bar when nothing is
                // playing. For example, with state PAUSED the control bar is shown too; with any
                // state not listed above it is skipped while the other suppressible controls are
                // still shown.
                if (!((presenter instanceof PlayerViewModel) && !playing)
                        && (presenter instanceof SuppressibleControl)) {
                    ((SuppressibleControl) presenter).setVisible(Boolean.valueOf(true));
                }
            }
            // Auto-hide restarts only while PLAYING, so controls shown during PAUSED or LOADING
            // stay up.
            if (state == SourceState.PLAYING) {
                this.autoHideController.resumeAutoHide();
            }
        }
    }

    /**
     * The playing flag is cleared at once on the caller's thread, while the menu update is posted,
     * so it runs on the handler after the earlier posted buildMenus.
     */
    public final void onPlaybackUpdate(final PlayerConfig playerConfig) {
        this.autoHideController.playing = false;
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                ControlsManager2.this.updateMenus(playerConfig);
            }
        });
    }

    /**
     * Goes through every UiElement value, not the map's keys, so each value outside
     * ExcludedComponents needs an entry in menus; buildMenus puts fifteen keys.
     */
    private void updateMenus(PlayerConfig playerConfig) {
        for (UiElement uiElement : UiElement.values()) {
            if (!ExcludedComponents.excludedComponents.contains(uiElement)) {
                this.menus.get(uiElement).attach(playerConfig);
            }
        }
    }

    /**
     * Returns the new visibility, or false when there is no playlist entry or its visibility has
     * no value yet. For example, shown true gives visible false, sends an advance with false and
     * "interaction", and returns false; shown false gives visible true, sends an overlay update,
     * and returns true.
     */
    private boolean togglePlaylist() {
        NextUpViewModel2 viewModel = (NextUpViewModel2) this.menus.get(UiElement.PLAYLIST);
        if (viewModel != null) {
            Boolean shown = viewModel.getVisible().getValue();
            if (shown != null) {
                boolean visible = !shown.booleanValue();
                viewModel.setVisible(visible);
                if (visible) {
                    viewModel.sendOverlayOrUpdate("interaction", "interaction");
                } else {
                    viewModel.session.sendAdvance(false, "interaction");
                }
                return visible;
            }
        }
        return false;
    }

    /**
     * Implemented in buildMenus and handed to the control bar; the show and set methods post to
     * the handler, while the visibility query answers on the caller's thread.
     */
    public interface SettingsMenuListener {
        void setSettingsVisible(boolean visible);

        boolean isSettingsVisible();

        void showCaptionsMenu();

        void showPlaybackMenu();
    }

    /**
     * Implemented by a reference to togglePlaylist; the result is the playlist's new visibility.
     */
    public interface PlaylistToggle {
        boolean togglePlaylist();
    }

    /**
     * Implemented in buildMenus by forwarding each call to the presenter stored under CHAPTERS.
     */
    public interface ChapterListener {
        LiveData<Boolean> getChaptersVisible();

        void toggleVisible();

        LiveData<String> getChapterTitle();

        LiveData<List<TextCue>> getChapters();
    }

    /**
     * Implemented in buildMenus by forwarding to the presenter stored under CASTING_MENU; only
     * showCastingMenu posts to the handler.
     */
    public interface CastingMenuListener {
        LiveData<ConnectionState> getCastingDevice();

        LiveData<String> getCastingDeviceName();

        LiveData<Boolean> isCastingConnected();

        void disconnectCasting();

        void showCastingMenu();
    }
}
