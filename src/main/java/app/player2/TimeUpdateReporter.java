/*
 * Pushes position and duration updates, in seconds, to a fixed array of listeners every 50 ms.
 * reportTime drives its own loop: it cancels any queued tick, reads the current ExoPlayerProvider
 * and posts itself again, so at most one tick is queued. VAST ad breaks stop the loop and errors
 * cancel the queued tick. Setup or a VAST ad start clear the ad flag, but none of these handlers
 * reposts the tick.
 */
package app.player2;

import android.os.Handler;

import video.player.core.api.events.SetupEvent;
import video.player.core.api.events.SetupListener;
import app.player.bridge.ExoPlayerProvider;
import app.player.events.ErrorEvent;
import app.player.events.TimeEvent;
import app.player.core.api.events.listeners.ErrorListener;
import app.player.events.AdStartEvent;
import app.player.events.AdBreakEvent;
import app.player.events.listeners.AdStartListener;
import app.player.events.listeners.AdBreakListener;
import app.player.events.listeners.AdPlayListener;
import player.core.api.media.ads.AdProvider;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.PlaybackEventSource;
import video.engine.core.player.events.sources.SetupEventSource;
import app.player2.events.handlers.TimeEventListener;
import app.player2.events.types.AdEventType;
import app.player2.events.types.PlaybackEventType;
import app.player2.events.types.SetupEventType;
import app.player2.events.types.TimeEventType;
import app.playback.error.PlaybackEngine;

public final class TimeUpdateReporter implements SetupListener, AdStartListener, AdBreakListener, AdPlayListener, ErrorListener {
  private final long tickIntervalMs = 50;
  public final Handler handler;
  private final AdEventSource adEvents;
  private final PlaybackEventSource playerEvents;
  private final SetupEventSource setupEvents;
  /**
   * Must be set before reportTime runs, because reportTime reads player and its engine without a
   * null check.
   */
  public ExoPlayerProvider player;
  public final Runnable tickRunnable = this::reportTime;
  private final TimeEventListener[] listeners;
  /**
   * While true, reportTime does nothing and does not reschedule itself.
   */
  private boolean inAdBreak = false;

  public TimeUpdateReporter(
      Handler handler,
      TimeEventListener[] listeners,
      AdEventSource adEvents,
      PlaybackEventSource playerEvents,
      SetupEventSource setupEvents) {
    this.listeners = listeners;
    this.handler = handler;
    this.adEvents = adEvents;
    this.playerEvents = playerEvents;
    this.setupEvents = setupEvents;
    adEvents.addListener(AdEventType.AD_BREAK_START, this);
    adEvents.addListener(AdEventType.AD_BREAK_END, this);
    playerEvents.addListener(PlaybackEventType.ERROR, this);
    setupEvents.addListener(SetupEventType.SETUP, this);
  }

  public final void reportTime() {
    if (!inAdBreak) {
      // Removing first keeps a direct call from starting a second chain of ticks beside one
      // already queued.
      handler.removeCallbacks(tickRunnable);
      ExoPlayerProvider player = this.player;
      PlaybackEngine engine = player.player;
      TimeEvent timeUpdate;

      // With no engine no event is sent, but the tick is still rescheduled below.
      if (engine == null) {
        timeUpdate = null;
      } else {
        // Non-live playback without time shift reads the engine's position; live or time-shifted
        // playback starts from timeShiftPositionMs.
        double posInMs = !player.timeShiftEnabled && !player.isLive
            ? engine.getCurrentPosition() : player.timeShiftPositionMs;
        double durationInMs;
        // The -1000 ms set here becomes a duration of -1 s below.
        if (player.isLive && !player.timeShiftEnabled) {
          // live without time shift has no duration
          durationInMs = -1000D;
        } else if (player.timeShiftEnabled) {
          // Time shift reports the window as a negative duration: with a 60000 ms window and
          // timeShiftPositionMs of 20000, duration is -60 s and position is 20000 - 60000 ms,
          // which is -40 s.
          durationInMs = player.player.getDuration() * -1L;
          long timeShiftPositionMs = player.timeShiftPositionMs;
          // At zero or below, the position keeps the value read above.
          if (timeShiftPositionMs > 0L) {
            posInMs = timeShiftPositionMs + durationInMs;
          }
        } else {
          durationInMs = player.player.getDuration();
        }

        double posInS = posInMs / 1000D;
        double durationInS = durationInMs / 1000D;
        timeUpdate = new TimeEvent(player.playerConfig, posInS, durationInS);
      }

      if (timeUpdate != null) {
        for (TimeEventListener listener : listeners) {
          listener.onEvent(TimeEventType.TIME, timeUpdate);
        }
      }

      // Reached on every pass outside an ad break, including passes with no engine.
      handler.postDelayed(tickRunnable, tickIntervalMs);
    }
  }

  @Override public final void onSetup(SetupEvent event) {
    inAdBreak = false;
  }

  @Override public final void onAdBreak(AdBreakEvent event) {
    // Breaks from other ad providers leave the loop running.
    if (event.getProvider() == AdProvider.VAST) {
      handler.removeCallbacks(tickRunnable);
      inAdBreak = true;
    }
  }

  @Override public final void onError(ErrorEvent event) {
    handler.removeCallbacks(tickRunnable);
  }

  @Override public final void onAdStart(AdStartEvent event) {
    if (event.getProvider() == AdProvider.VAST) {
      inAdBreak = false;
    }

  }
}
