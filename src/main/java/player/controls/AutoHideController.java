/*
 * Hides registered AutoHideListeners a short delay after playback activity and shows them again
 * around pauses, seeks, ads and casting. A single pending hide is kept on the Handler, and each
 * reschedule removes it before posting a new one. The flags playing, seeking, locked, casting and
 * adPlaying are read only when the hide actually fires, so a later event can make an already
 * scheduled hide do nothing. The delay is 2000 ms normally and an accessibility timeout while
 * accessibility is enabled. The constructor wires this object to the playback, playlist, ad, cast
 * and accessibility sources.
 */
package player.controls;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.jwplayer.ui.PrivateLifecycleObserverChh;

import androidx.lifecycle.LifecycleOwner;

import app.cast.controls.PlayerViewModel;
import app.player.events.AdBreakEvent;
import app.player.events.AdStartEvent;
import app.player.events.CastingStateEvent;
import app.player.events.CompleteEvent;
import app.player.events.ErrorEvent;
import app.player.core.api.events.PauseEvent;
import app.player.core.api.events.PlayEvent;
import player.core.api.events.SeekStartEvent;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdPlayListener;
import app.player.events.listeners.AdStartListener;
import app.player.core.api.events.listeners.BufferingListener;
import player.core.api.events.listeners.CompleteListener;
import app.player.core.api.events.listeners.ErrorListener;
import app.player.core.api.events.listeners.PlayListener;
import video.player.sdk.api.events.listeners.SeekListener;
import player.core.api.media.ads.AdProvider;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.CastEventSource;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.CastEventType;
import app.player2.events.types.EventType;
import app.player2.events.types.PlaybackEventType;

import java.util.ArrayList;
import java.util.List;

public final class AutoHideController implements AccessibilityManager.AccessibilityStateChangeListener, AdStartListener, AdBreakListener, SeekListener, AdPlayListener, PlayListener, ErrorListener, CompleteListener, BufferingListener, AutoHideControl {
    public AccessibilityManager accessibilityManager;
    /**
     * Receivers of show2 and hide2; nothing in this class adds to the list, so callers fill it.
     */
    public List<AutoHideListener> listeners = new ArrayList<>();
    public boolean adPlaying;
    public boolean casting;
    private Handler handler;
    public AdEventSource adEvents;
    public CastEventSource castEvents;
    /**
     * Defaults to 5000 ms. The field is static, so every instance shares the value that the last
     * constructor wrote.
     */
    private static int accessibilityTimeoutMs = 5000;
    /**
     * Delay before a posted hide runs. The field is static, so onAccessibilityStateChanged on one
     * instance changes the delay for all instances.
     */
    private static int hideDelayMs = 2000;
    /**
     * The currently posted hide, kept so that it can be removed. At most one hide from this object
     * is pending at a time.
     */
    private Runnable hideTask;
    /**
     * Blocks hiding while true; no method shown here sets it.
     */
    public boolean locked;
    private PrivateLifecycleObserverChh lifecycleObserver;
    public boolean playing;
    public EventDispatcher playlistEvents;
    public boolean seeking;
    public PlaybackEventSource stateEvents;

    public AutoHideController(LifecycleOwner lifecycleOwner, Handler handler, PlaybackEventSource playbackEventSource, EventDispatcher playlistEventSource, AdEventSource adEventSource, CastEventSource castEventSource, AccessibilityManager accessibilityManager) {
        this.handler = handler;
        this.stateEvents = playbackEventSource;
        this.playlistEvents = playlistEventSource;
        this.adEvents = adEventSource;
        this.castEvents = castEventSource;
        this.accessibilityManager = accessibilityManager;

        // getRecommendedTimeoutMillis exists only from API 29. On older devices the 5000 ms
        // default stays.
        if (Build.VERSION.SDK_INT >= 29) {
            accessibilityTimeoutMs = accessibilityManager.getRecommendedTimeoutMillis(accessibilityTimeoutMs, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_CONTROLS);
        }

        lifecycleObserver = new PrivateLifecycleObserverChh(lifecycleOwner, this);
        // Applies the current accessibility state once before listening for changes. It must come
        // after the timeout above is computed, because the method copies accessibilityTimeoutMs.
        this.onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(this);

        this.stateEvents.addListener(PlaybackEventType.PLAY, this);
        this.stateEvents.addListener(PlaybackEventType.ERROR, this);
        this.stateEvents.addListener(PlaybackEventType.PAUSE, this);
        this.stateEvents.addListener(PlaybackEventType.IDLE, this);
        this.playlistEvents.addListener(EventType.PLAYLIST_COMPLETE, this);
        this.adEvents.addListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.addListener(AdEventType.AD_BREAK_END, this);
        this.castEvents.addListener(CastEventType.CAST, this);
    }

    /**
     * Restarts the countdown. With a 2000 ms delay, calls at 0 ms and 1500 ms leave only one hide,
     * which runs at 3500 ms.
     */
    private void scheduleHide() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }

        hideTask = () -> hideControls();
        handler.postDelayed(hideTask, hideDelayMs);
    }

    // Hides only while playback runs undisturbed; player view models stay visible during ads.
    private void hideControls() {
        // These checks run when the task fires, not when it is posted, so a pause or seek during
        // the delay cancels the hide.
        if (!this.playing || this.seeking || this.locked || this.casting) {
            return;
        }

        for (AutoHideListener listener : this.listeners) {
            if (!this.adPlaying || !(listener instanceof PlayerViewModel)) {
                listener.hide2();
            }
        }
    }

    @Override
    public final void pauseAutoHide() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }
    }

    @Override
    public final void resumeAutoHide() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }

        hideTask = () -> hideControls();
        handler.postDelayed(hideTask, hideDelayMs);
    }

    public final void setSeeking(boolean seeking) {
        // The flag must be stored first, because applySeeking does not change it and hideControls
        // reads it.
        this.seeking = seeking;
        this.applySeeking(seeking);
    }

    public final void applySeeking(boolean seeking) {
        // Starting a seek cancels the hide and shows every listener. Ending a seek restarts the
        // countdown.
        if (seeking) {
            if (hideTask != null) {
                handler.removeCallbacks(hideTask);
            }

            for (AutoHideListener listener : this.listeners) {
                listener.show2();
            }
        } else {
            if (hideTask != null) {
                handler.removeCallbacks(hideTask);
            }

            hideTask = () -> hideControls();
            this.handler.postDelayed(hideTask, this.hideDelayMs);
        }
    }
    public final void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
        // An ad shows only PlayerViewModel listeners, or every listener while casting, and leaves
        // any pending hide in place. Ending an ad restarts the countdown.
        if (adPlaying) {
            for (AutoHideListener listener : this.listeners) {
                if (listener instanceof PlayerViewModel || casting) {
                    listener.show2();
                }
            }
        } else {
            if (hideTask != null) {
                handler.removeCallbacks(hideTask);
            }

            hideTask = () -> hideControls();
            handler.postDelayed(hideTask, hideDelayMs);
        }
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.playing = false;
        // Hides every listener at once, but only during an ad or while casting. Otherwise any
        // pending hide becomes a no-op because playing is now false.
        if (this.adPlaying || this.casting) {
            for (AutoHideListener listener : this.listeners) {
                listener.hide2();
            }
        }
    }

    @Override
    public final void onSeekStart(SeekStartEvent seekEvent) {
        this.playing = false;
        if (this.adPlaying || this.casting) {
            for (AutoHideListener listener : this.listeners) {
                // During an ad without casting, PlayerViewModel listeners are left alone. While
                // casting, every listener is shown.
                if (this.casting || !(listener instanceof PlayerViewModel)) {
                    listener.show2();
                }
            }
        }
    }

    @Override
    public final void onComplete(CompleteEvent completeEvent) {
        this.playing = false;
        if (this.adPlaying || this.casting) {
            for (AutoHideListener listener : this.listeners) {
                listener.show2();
            }
        }
    }

    @Override
    public final void onAdStart(AdStartEvent adStartEvent) {
        this.playing = true;
        // Only the IMA provider makes listeners show; any ad start marks playback as running.
        if (adStartEvent.getProvider() == AdProvider.IMA) {
            for (AutoHideListener listener : this.listeners) {
                listener.show2();
            }
        }
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // This only affects hides posted from now on; a hide already pending keeps its old delay.
        hideDelayMs = enabled ? accessibilityTimeoutMs : 2000;
    }

    @Override
    public final void onPause(PauseEvent pauseEvent) {
        this.playing = false;
        if (this.adPlaying || this.casting) {
            for (AutoHideListener listener : this.listeners) {
                listener.show2();
            }
        }
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Only marks playback as running; no hide is scheduled here.
        this.playing = true;
    }

    public final void setCasting(boolean casting) {
        this.casting = casting;
        // Entering casting shows every listener. Leaving it restarts the countdown.
        if (casting) {
            for (AutoHideListener listener : this.listeners) {
                listener.show2();
            }
        } else {
            this.scheduleHide();
        }
    }

    @Override
    public final void onAdBreak(AdBreakEvent adBreakEvent) {
        this.playing = true;
        // For IMA ads this hides every listener immediately, bypassing the checks in hideControls.
        if (adBreakEvent.getProvider() == AdProvider.IMA) {
            for (AutoHideListener listener : this.listeners) {
                listener.hide2();
            }
        }
    }

    @Override
    public final void onCastingState(CastingStateEvent castingStateEvent) {
        this.setCasting(castingStateEvent.isCasting());
    }

    public interface AutoHideListener {
        void show2();
        void hide2();
    }
}
