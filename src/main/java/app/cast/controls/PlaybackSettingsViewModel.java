package app.cast.controls;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.cast.framework.CastSession;
import com.longtailvideo.jwplayer.cast.CastController;

import player.controls.AutoHideControl;
import app.player.UiElement;
import app.player.config.PlayerConfig;
import app.player.event.PlayerEvent;
import app.player.events.RateChangeEvent;
import app.player.events.TimeEvent;
import app.player.events.listeners.PlayerEventListener;
import app.player.events.listeners.RateListener;
import app.player.events.listeners.TimeListener;
import app.player2.PlayerController;
import app.player2.events.sources.EventDispatcher;
import video.engine.core.player.events.sources.UiEventSource;
import app.player2.events.sources.PlaybackEventSource;
import video.engine.core.player.events.sources.TimeEventSource;
import app.player2.events.types.EventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.TimeEventType;

import java.util.ArrayList;
import java.util.List;

// Settings menu for setting playback rates
public final class PlaybackSettingsViewModel extends ListMenu implements TimeListener, PlayerEventListener, RateListener {
    // The player controller
    private PlayerController player;
    // The View Model dispatcher for rate events
    private PlaybackEventSource rateEvents;
    // The ViewModel dispatcher for times
    private TimeEventSource timeEvents;
    // The dispatcher for Playlist events
    private EventDispatcher playlistEvents;
    // The last time seen
    private double lastTime = 0;
    // Whether this menu is available
    private MutableLiveData<Boolean> available = new MutableLiveData<>();

    public PlaybackSettingsViewModel(PlayerController player,
                                     PlaybackEventSource rateEvents,
                                     EventDispatcher playlistEvents,
                                     TimeEventSource timeEvents,
                                     UiEventSource menuEvents,
                                     AutoHideControl auto_hide) {
        super(menuEvents, UiElement.SETTINGS_PLAYBACK_SUBMENU, auto_hide);

        this.player = player;
        this.rateEvents = rateEvents;
        this.timeEvents = timeEvents;
        this.playlistEvents = playlistEvents;
    }

    private void populateRates(PlayerConfig config) {
        List<String> data = new ArrayList<>();
        // Add the rates
        double[] rates = config.getAspectRatios();
        for (double rate: rates) {
            data.add(String.valueOf(rate));
        }

        items.setValue(data);

        // Update the selected option and set the UI visibility
        String selected = String.valueOf(1d);
        selectedItem.setValue(selected);
        // Availability is only raised here, and only with two or more rates; an empty or
        // single-entry list leaves it as attach or onPlaylistItem set it, which is false.
        if (data.size() > 1) {
            available.setValue(true);
        }
    }

    @Override
    public void detach() {
        super.detach();

        rateEvents.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        timeEvents.removeListener(TimeEventType.TIME, this);
        playlistEvents.removeListener(EventType.PLAYLIST_ITEM, this);
    }

    /**
     * Change the rate
     */
    @Override
    public void onRateChanged(RateChangeEvent event) {
        selectedItem.setValue(String.valueOf(event.getRate()));
        // Any rate change shows the menu, even when the config offered one rate or none.
        available.setValue(true);
    }

    /**
     * Clean everything up
     */
    @Override
    public void destroy() {
        super.destroy();

        // After this, detach would throw on the nulled event sources, so detach has to come first.
        this.playlistEvents = null;
        this.timeEvents = null;
        this.rateEvents = null;
        this.player = null;
    }

    @Override
    public void onItemSelected(Object item) {
        this.setPlaybackRate((String) item);
    }

    public void setPlaybackRate(String item) {
        super.onItemSelected(item);

        if (item != null) {
            // Entries are built with String.valueOf(double), so they parse; any other string
            // throws NumberFormatException.
            float rate = Float.parseFloat(item);
            this.player.mobileSdk.getPlayerEvents().setPlaybackRate(rate);

            // Forward the rate to the receiver while a cast session is connected
            CastController castController = this.player.castController;
            boolean casting = false;
            // The local player always gets the rate; the receiver also gets it, but only with a
            // current session that is not disconnected.
            if (castController != null) {
                CastSession currentCastSession = castController.castManager.castContext.getSessionManager().getCurrentCastSession();
                casting = currentCastSession != null && !currentCastSession.isDisconnected();
            }
            if (casting) {
                this.player.castController.remotePlayer.setPlaybackRate(rate);
            }
            selectedItem.setValue(item);
        }
    }

    /**
     * @return Whether this Menu is visible or not
     */
    @Override
    public LiveData<Boolean> visibleState() {
        return available;
    }

    @Override
    public void onPlaylistItem(PlayerEvent event) {
        // Reset the available state and reload the rates
        available.setValue(false);
        // Reads through player, so this must not run after destroy has nulled it.
        this.populateRates(this.player.getConfig());
    }

    /**
     * Handle the current time event
     */
    @Override
    public void onTime(TimeEvent event) {
        double newTime = event.getPosition();
        // lastTime starts at 0, so a first time event of exactly 0 is dropped as a repeat and
        // leaves availability unchanged.
        if (newTime == this.lastTime) { // Ignore repeats
            return;
        }

        // Determine whether there is video playing
        this.lastTime = newTime;
        // A time of -1 means nothing is playing; every other value, 0 included, counts as playing.
        boolean hasTime = newTime != -1;

        // Hide the settings menu when there is no time
        available.setValue(hasTime);
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);

        // Resetting before subscribing makes a fresh attach start hidden; populateRates runs last
        // and may show the menu again.
        available.setValue(false);
        setVisible(false);
        rateEvents.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        playlistEvents.addListener(EventType.PLAYLIST_ITEM, this);
        timeEvents.addListener(TimeEventType.TIME, this);
        populateRates(config);
    }
}
