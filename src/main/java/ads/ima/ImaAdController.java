/*
 * Registers this controller for playlist-item events on the given dispatcher and creates a
 * PrivateLifecycleObserverAwti bound to the owner's lifecycle and this controller. On each
 * playlist item change the ad-break list is emptied.
 */
package ads.ima;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.longtailvideo.jwplayer.ima.PrivateLifecycleObserverAwti;

import app.player.event.PlayerEvent;
import app.player.events.listeners.PlayerEventListener;
import media.core.engine.api.model.ads.AdBreak;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.types.EventType;

import java.util.ArrayList;
import java.util.List;

/** Attaches a lifecycle observer and resets its ad breaks whenever the playlist item changes. */
final public class ImaAdController implements PlayerEventListener {

    private List<AdBreak> adBreaks = new ArrayList<>();
    public EventDispatcher eventDispatcher;

    private PrivateLifecycleObserverAwti lifecycleObserver;

    public ImaAdController(LifecycleOwner lifecycleOwner, Handler handler,
                           EventDispatcher dispatcher) {
        this.eventDispatcher = dispatcher;

        // The observer is created by a posted task on the handler's thread, so lifecycleObserver
        // stays null until that task runs, while the listener registration on the next line takes
        // effect at once.
        handler.post(() -> startObserving(lifecycleOwner));
        dispatcher.addListener(EventType.PLAYLIST_ITEM, this);
    }


    @Override
    public final void onPlaylistItemChanged(PlayerEvent event) {
        // Clears in place, so the list object stays the same and only its contents reset for the
        // new item.
        adBreaks.clear();
    }

    private void startObserving(LifecycleOwner lifecycleOwner) {
        this.lifecycleObserver = new PrivateLifecycleObserverAwti(lifecycleOwner.getLifecycle(), this);
    }

}
