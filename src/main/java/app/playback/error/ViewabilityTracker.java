/*
 * Polls how much of the player view is on screen every 500 ms. It reports each change to
 * registered listeners and to the web player as a viewable trigger. checkViewability compares each
 * result with lastViewable, so only the first result and later transitions are sent. onReady and
 * onIdle replay the stored state without measuring again and send nothing before the first poll.
 * The constructor registers for ad-play and ready events and schedules creation of the lifecycle
 * observer on the supplied handler.
 */
package app.playback.error;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.jwplayer.pub.view.JWPlayerView;
import com.longtailvideo.jwplayer.player.PrivateLifecycleObserverPnvh;

import app.player2.WebBridgeHolder;
import androidx.lifecycle.LifecycleOwner;
import video.player.sdk.api.events.IdleEvent;
import app.player.events.ReadyEvent;
import video.player.sdk.api.events.listeners.IdleListener;
import app.player.ReadyListener;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.PlayerEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.PlayerEventType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Computes and reports player viewability from the share of the player that is visible on screen.
 * The last known state is reported again on ready and ad play events.
 */
public final class ViewabilityTracker implements IdleListener, ReadyListener {


    public JWPlayerView playerView;
    private final WebBridgeHolder jsBridge;
    public final PlayerEventSource playerEvents;
    public final AdEventSource adEvents;
    private PrivateLifecycleObserverPnvh lifecycleObserver;
    /**
     * Null until the first check completes; onReady and onIdle use that null to skip replaying.
     */
    private Boolean lastViewable = null;
    public Handler handler = null;
    /**
     * Copy-on-write, so notifyViewable can iterate while listeners are added or removed; a
     * listener added twice is still called once.
     */
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public ViewabilityTracker(LifecycleOwner owner,
                              Handler handler,
                              JWPlayerView playerView,
                              WebBridgeHolder jsBridge,
                              PlayerEventSource playerEvents,
                              AdEventSource adEvents) {
        this.playerView = playerView;
        this.jsBridge = jsBridge;
        this.playerEvents = playerEvents;
        this.adEvents = adEvents;
        // A new Handler on the caller's looper runs the polling; the passed handler is used only
        // to post observer creation.
        this.handler = new Handler(handler.getLooper());

        // The observer is created later on the handler's thread, so lifecycleObserver stays null
        // until that runnable runs.
        handler.post(() -> createObserver(owner));
        adEvents.addListener(AdEventType.AD_PLAY, this);
        playerEvents.addListener(PlayerEventType.READY, this);

        // re-checks viewability every 500 ms
        this.handler.postDelayed(new Runnable() {
            public void run() {
                checkViewability(ViewabilityTracker.this);
                // Rescheduling from inside run makes the check repeat every 500 ms for as long as
                // the looper runs.
                ViewabilityTracker.this.handler.postDelayed(this, 500L);
            }
        }, 500L);
    }

    private void createObserver(LifecycleOwner owner) {
        lifecycleObserver = new PrivateLifecycleObserverPnvh(owner, this);
    }


    public interface Listener {
        void onViewableChanged(boolean viewable);
    }

    /**
     * Static and given the tracker explicitly so the polling runnable can call it; the result is
     * false whenever the view is not shown, its context is not an Activity, or there is no window
     * manager.
     */
    public static void checkViewability(ViewabilityTracker myself) {
        boolean viewable = false;

        Context context = myself.playerView.getContext();

        boolean playerViewable = myself.playerView.isShown();

        if (playerViewable && context instanceof Activity) {
            WindowManager wm = ((Activity) context).getWindowManager();
            if (wm != null) {
                Display screenDisplay = wm.getDefaultDisplay();
                Point screenSize = new Point();
                screenDisplay.getSize(screenSize);
                int screenWidth = screenSize.x;
                int screenHeight = screenSize.y;
                Rect screenRect = new Rect(0, 0, screenWidth, screenHeight);
                Rect visibleRect = new Rect();
                Point point = new Point();
                myself.playerView.getGlobalVisibleRect(visibleRect, point);
                // The view's global visible rectangle is clipped to the display size; if the two
                // do not overlap, viewable stays false.
                if (visibleRect.intersect(screenRect)) {
                    // For example, a 1000x500 player has area 500000 and needs 245000 visible
                    // pixels, so a visible 1000x250 strip (250000) counts and a 1000x240 strip
                    // (240000) does not.
                    int visibleArea = (visibleRect.bottom - visibleRect.top) *
                            (visibleRect.right - visibleRect.left);
                    int playerViewArea = myself.playerView.getWidth() * myself.playerView.getHeight();
                    // viewable when at least 49% of the player area is on screen
                    viewable = (visibleArea >= playerViewArea * .49f);
                }
            }
        }
        Boolean oldVal = myself.lastViewable;
        // Listeners are notified only on the first result or a change, while lastViewable is
        // stored either way.
        if (oldVal == null || viewable != oldVal) {
            myself.notifyViewable(viewable);
            myself.lastViewable = viewable;
        }
        myself.lastViewable = viewable;
    }

    private void notifyViewable(boolean viewable) {
        for (Listener listener : listeners) {
            listener.onViewableChanged(viewable);
        }
        // After the listeners, a script runs on the web bridge that triggers the page's viewable
        // event with 1 or 0.
        jsBridge.runner.load("playerInstance.trigger('viewable', " + "{ \"viewable\": " + (viewable ? 1 : 0) + " }" + ");",
                true, true);
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        // Replays the last computed state without measuring again; before the first check nothing
        // is sent.
        Boolean viewable = lastViewable;
        if (viewable != null) {
            notifyViewable(viewable);
        }
    }

    @Override
    public final void onIdle(IdleEvent idleEvent) {
        Boolean viewable = lastViewable;
        if (viewable != null) {
            notifyViewable(viewable);
        }
    }


}
