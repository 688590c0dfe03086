/*
 * Coordinates the player controls with four settings submenus (quality, audio track, captions,
 * playback rate), with playlist changes and with fullscreen changes. attach subscribes to the
 * buses, resets every LiveData field and posts observeAll to the handler. observeAll registers
 * observers on each submenu's visible state and selected item, and detach removes them. Any
 * submenu visibility change rebuilds activeMap and anyActive through updateActive, and the
 * controls are hidden once no submenu is open. setVisible ties the controls to playback: showing
 * them outside fullscreen pauses a playing player, and hiding them resumes it.
 */
package app.cast.controls;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import player.controls.AutoHideController;
import player.controls.ComponentStateProvider;
import player.controls.VisibilityListener;
import player.controls.VisibilityNotifier;
import app.player.PlaybackState;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import app.player.events.FullscreenEvent;
import app.player.event.PlayerEvent;
import app.player.events.listeners.FullscreenListener;
import app.player.events.listeners.PlayerEventListener;
import app.player.media.ads.AdBreakInfo;
import app.player2.PlayerController;
import app.player2.PlayerController2;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.EventHub;
import app.player2.events.sources.FullscreenEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.FullscreenEventType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ControlsViewModel extends ControlPresenter implements FullscreenListener, PlayerEventListener {
    private QualityMenu qualityMenu;
    private CaptionsMenuPresenter captionsMenu;
    private AudioTrackMenu audioTrackMenu;
    private PlaybackSettingsViewModel playbackRateMenu;
    private EventDispatcher playlistBus;
    private FullscreenEventSource fullscreenBus;
    private PlayerController player;
    private PlayerController2 stateSource;
    private List<VisibilityListener> listeners;
    private AutoHideController listener;
    private Handler handler;
    /**
     * Kept as one Runnable instance so that handler.removeCallbacks matches the exact object
     * posted in attach.
     */
    private final Runnable observeAllTask = () -> this.observeAll();
    /**
     * Holds the last visibility value computed for the VisibilityListener list; setVisible
     * dispatches only when the new value differs from it.
     */
    public boolean notified = false;
    @Nullable
    private Observer<Boolean> sourceReadyObserver;
    @Nullable
    private Observer<Boolean> trackReadyObserver;
    @Nullable
    private Observer<Boolean> castReadyObserver;
    @Nullable
    private Observer<Boolean> adsReadyObserver;
    @Nullable
    private Observer<Object> sourceFlagObserver;
    @Nullable
    private Observer<Object> trackFlagObserver;
    @Nullable
    private Observer<Object> castFlagObserver;
    @Nullable
    private Observer<Object> adsFlagObserver;
    @NonNull
    private MutableLiveData<HashMap<UiElement, Boolean>> activeMap;
    @NonNull
    private MutableLiveData<Boolean> anyActive;
    @NonNull
    private MutableLiveData<Boolean> fullscreen;
    @NonNull
    private MutableLiveData<Boolean> visibility;
    @NonNull
    private MutableLiveData<AdBreakInfo> adBreak;
    @NonNull
    private MutableLiveData<String> title;
    @NonNull
    private MutableLiveData<UiElement> currentItem;
    /**
     * Playback state captured on attach or when setVisible pauses the player; a PLAYING value here
     * makes the next hide call play().
     */
    @Nullable
    private PlaybackState lastPlayerState;

    public ControlsViewModel(@NonNull EventHub eventHub,
                             @NonNull EventDispatcher playlistBus,
                             @NonNull FullscreenEventSource fullscreenBus,
                             @NonNull QualityMenu qualityMenu,
                             @NonNull CaptionsMenuPresenter captionsMenu,
                             @NonNull AudioTrackMenu audioTrackMenu,
                             @NonNull PlaybackSettingsViewModel playbackRateMenu,
                             @NonNull Handler handler,
                             @NonNull PlayerController player,
                             @NonNull PlayerController2 stateSource,
                             @NonNull List<VisibilityListener> listeners,
                             @NonNull AutoHideController listener) {
        // The constructor only stores its collaborators and creates empty LiveData; nothing is
        // subscribed and no value is set until attach.
        super(eventHub);
        this.playlistBus = playlistBus;
        this.fullscreenBus = fullscreenBus;
        this.player = player;
        this.stateSource = stateSource;
        this.listeners = listeners;
        this.listener = listener;
        this.handler = handler;
        this.qualityMenu = qualityMenu;
        this.captionsMenu = captionsMenu;
        this.audioTrackMenu = audioTrackMenu;
        this.playbackRateMenu = playbackRateMenu;
        this.activeMap = new MutableLiveData<>();
        this.anyActive = new MutableLiveData<>();
        this.fullscreen = new MutableLiveData<>();
        this.visibility = new MutableLiveData<>();
        this.adBreak = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
        this.currentItem = new MutableLiveData<>();
    }

    /**
     * Reached by a captions menu selection. It sets the visibility flag true but hides the
     * presenter through setVisible(false), which can resume playback that opening the controls had
     * paused.
     */
    private void onCastChanged(Object o) {
        visibility.setValue(true);
        setVisible(false);
    }

    /**
     * The title is stored before the controls are hidden, so title observers already hold the new
     * value when visibility changes.
     */
    private void onTitleChanged(Object o) {
        // The playback rate menu's flag must carry a String or null, or the cast throws.
        this.title.setValue((String) o);
        this.visibility.setValue(true);
        this.setVisible(false);
    }

    /**
     * Shared by the quality and audio track selections; it changes only the two visibility states.
     */
    private void onSourceChanged(Object o) {
        this.visibility.setValue(true);
        this.setVisible(false);
    }

    private void observeAll() {
        // Earlier registrations are removed first, so running this again leaves no duplicate
        // observeForever observers on the same LiveData.
        this.removeObservers();
        // Each visible-state observer ignores the value it gets and recomputes the whole map from
        // all four menus.
        this.sourceReadyObserver = it -> this.onSourceStateChanged(it);

        this.trackReadyObserver = it -> this.onTrackStateChanged(it);

        this.castReadyObserver = it -> this.onCastStateChanged(it);

        this.adsReadyObserver = it -> this.onAdsChanged(it);

        // A selection in any submenu hides the controls: the rate menu's selection (a String)
        // also becomes the title. The quality menu's selection is a quality level, not an ad
        // break, so it takes the plain hook.
        this.sourceFlagObserver = it -> this.onSourceChanged(it);

        this.trackFlagObserver = it -> this.onSourceChanged(it);

        this.castFlagObserver = it -> this.onTitleChanged(it);

        this.adsFlagObserver = it -> this.onCastChanged(it);
        // observeForever has no lifecycle owner, so these observers stay active until
        // removeObservers runs in detach or in the next observeAll.
        this.qualityMenu.visibleState().observeForever(this.sourceReadyObserver);
        this.audioTrackMenu.visibleState().observeForever(this.trackReadyObserver);
        this.playbackRateMenu.visibleState().observeForever(this.castReadyObserver);
        this.captionsMenu.visibleState().observeForever(this.adsReadyObserver);
        this.qualityMenu.getSelectedItem().observeForever(this.sourceFlagObserver);
        this.audioTrackMenu.getSelectedItem().observeForever(this.trackFlagObserver);
        this.playbackRateMenu.getSelectedItem().observeForever(this.castFlagObserver);
        this.captionsMenu.getSelectedItem().observeForever(this.adsFlagObserver);
    }

    private void removeObservers() {
        this.qualityMenu.visibleState().removeObserver(this.sourceReadyObserver);
        this.audioTrackMenu.visibleState().removeObserver(this.trackReadyObserver);
        this.playbackRateMenu.visibleState().removeObserver(this.castReadyObserver);
        this.captionsMenu.visibleState().removeObserver(this.adsReadyObserver);
        this.qualityMenu.getSelectedItem().removeObserver(this.sourceFlagObserver);
        this.audioTrackMenu.getSelectedItem().removeObserver(this.trackFlagObserver);
        this.playbackRateMenu.getSelectedItem().removeObserver(this.castFlagObserver);
        this.captionsMenu.getSelectedItem().removeObserver(this.adsFlagObserver);
    }

    private void onAdBreakChanged(Object o) {
        // Its value must be an AdBreakInfo or null; any other type throws ClassCastException.
        this.adBreak.setValue((AdBreakInfo) o);
        this.visibility.setValue(true);
        this.setVisible(false);
    }

    /**
     * The four state hooks ignore their argument and only trigger a full recompute.
     */
    private void onAdsChanged(Object data) {
        this.updateActive();
    }

    private void onCastStateChanged(Object data) {
        this.updateActive();
    }

    private void onTrackStateChanged(Object data) {
        this.updateActive();
    }

    private void onSourceStateChanged(Object data) {
        this.updateActive();
    }

    /**
     * Rebuilds activeMap from scratch in the order quality, audio track, captions, playback rate,
     * leaving out any menu whose state is still null. Example: quality false, audio track true, the
     * others null gives {quality: false, audio track: true} and anyActive true.
     */
    private void updateActive() {
        UiElement first = null;
        final HashMap<UiElement, Boolean> map = new HashMap<>();

        Iterator<ComponentStateProvider> iterator = Arrays.<ComponentStateProvider>asList(this.qualityMenu, this.audioTrackMenu, this.captionsMenu, this.playbackRateMenu).iterator();
        ComponentStateProvider it;
        Boolean visible;

        while (iterator.hasNext()) {
            it = iterator.next();
            visible = it.visibleState().getValue();
            if (visible != null) {
                map.put(it.getComponent(), visible);
                // first keeps the earliest open menu in iteration order; below, only whether it is
                // non-null matters.
                if (visible && first == null) {
                    first = it.getComponent();
                }
            }
        }

        Boolean value = first != null;
        this.anyActive.setValue(value);
        this.activeMap.setValue(map);
        // With no open submenu the controls are hidden; with one open, visibility is left as it
        // is.
        if (!value) {
            this.setVisible(false);
        }
    }

    @Override
    public final void detach() {
        super.detach();
        this.playlistBus.removeListener(EventType.PLAYLIST_ITEM, this);
        this.fullscreenBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        // Removing the pending task means an observeAll posted by attach but not yet run cannot
        // register observers after detach.
        this.handler.removeCallbacks(this.observeAllTask);
        this.removeObservers();
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The buses, the player and the state source are cleared here, so attach and setVisible
        // are not to be called after destroy.
        this.playlistBus = null;
        this.fullscreenBus = null;
        this.player = null;
        this.stateSource = null;
    }

    @Override
    public final void setVisible(Boolean value) {
        // A null on either side counts as false, so the body runs only on a real change; for
        // example, a current null and a requested false do nothing.
        Boolean visibleValue = this.getVisible().getValue();
        boolean current = visibleValue != null ? visibleValue : false;
        boolean newValue = value != null ? value : false;
        if (current != newValue) {
            super.setVisible(value != null ? value : false);
            Boolean fullscreenValue = this.getFullscreen().getValue();
            current = fullscreenValue != null ? fullscreenValue : false;
            // Listeners are told only while the controls show outside fullscreen
            newValue = value && !current;
            // From here value is unboxed by value && ..., so callers pass a non-null Boolean.
            // Example: showing outside fullscreen gives newValue true, and if notified was false
            // the listeners receive true.
            if (newValue != this.notified) {
                VisibilityNotifier.dispatchVisibility(this.listeners, newValue);
            }
            Boolean latestFullscreenValue = this.getFullscreen().getValue();
            current = latestFullscreenValue != null ? latestFullscreenValue : false;
            // Opening the controls outside fullscreen while PLAYING records that state and pauses;
            // in fullscreen, playback continues untouched.
            if (value && this.stateSource.getPlaybackState() == PlaybackState.PLAYING && !current) {
                this.lastPlayerState = this.stateSource.getPlaybackState();
                player.pause();
            }
            // lastPlayerState is cleared after resuming; it is otherwise set only when a pause is
            // recorded or on attach.
            if (!value && this.lastPlayerState == PlaybackState.PLAYING) {
                this.player.play();
                this.lastPlayerState = null;
            }
            // The auto-hide controller's seeking flag follows the requested visibility.
            this.listener.setSeeking(value);
            // notified takes the computed value even when no dispatch was needed, keeping it in
            // step for the next comparison.
            this.notified = newValue;
        }
    }

    @NonNull
    public final LiveData<String> getTitle() {
        return this.title;
    }

    @NonNull
    public final LiveData<AdBreakInfo> getAdBreak() {
        return this.adBreak;
    }

    @NonNull
    public final LiveData<Boolean> getAnyActive() {
        return this.anyActive;
    }

    @NonNull
    public final LiveData<UiElement> getCurrentItem() {
        return this.currentItem;
    }

    @NonNull
    public final LiveData<HashMap<UiElement, Boolean>> getActiveMap() {
        return this.activeMap;
    }

    @NonNull
    public final LiveData<Boolean> getFullscreen() {
        return this.fullscreen;
    }

    public final void setCurrentItem(UiElement item) {
        this.currentItem.setValue(item);
    }

    public final void setVisibility(boolean visible) {
        this.visibility.setValue(visible);
    }

    @Override
    public final void onItemChanged(@NonNull PlayerEvent event) {
        // A new item hides the controls, which also resumes playback if opening them had paused
        // it.
        this.setVisible(false);
    }

    @NonNull
    public final LiveData<Boolean> getVisibility() {
        return this.visibility;
    }

    @Override
    public final void onFullscreen(@NonNull FullscreenEvent event) {
        // Only leaving fullscreen hides the controls; entering it keeps the current visibility.
        if (!event.isFullscreen()) {
            this.setVisible(false);
        }
        this.fullscreen.setValue(event.isFullscreen());
    }

    @Override
    public final void attach(@NonNull PlayerConfig config) {
        super.attach(config);
        this.playlistBus.addListener(EventType.PLAYLIST_ITEM, this);
        this.fullscreenBus.addListener(FullscreenEventType.FULLSCREEN, this);
        // Every attach resets the exposed state: nothing active, not fullscreen, visibility false,
        // no ad break and an empty title.
        this.anyActive.setValue(false);
        this.fullscreen.setValue(false);
        this.visibility.setValue(false);
        this.adBreak.setValue(null);
        this.title.setValue("");
        // Captured now, so if playback is already PLAYING the first hide of the controls calls
        // play().
        this.lastPlayerState = this.stateSource.getPlaybackState();
        // Removing before posting leaves at most one pending observeAll when attach runs again.
        this.handler.removeCallbacks(this.observeAllTask);
        this.handler.post(this.observeAllTask);
    }
}
