/*
 * Routes the hardware volume keys to the music stream while media plays, and returns control to
 * the default stream after completion or pause. It registers for BEFORE_PLAY on the ad event
 * source and for COMPLETE and PAUSE on the playback source. It acts only when its context is an
 * Activity.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.player.events.BeforePlayEvent;
import app.player.events.CompleteEvent;
import app.player.core.api.events.PauseEvent;
import app.player.events.listeners.BeforePlayListener;
import player.core.api.events.listeners.CompleteListener;
import app.player.core.api.events.listeners.ErrorListener;
import app.player2.events.sources.AdEventSource;
import app.player2.events.sources.PlaybackEventSource;
import app.player2.events.types.AdEventType;
import app.player2.events.types.PlaybackEventType;

public final class VolumeStreamController implements BeforePlayListener, CompleteListener, ErrorListener {
    private Context context;

    public VolumeStreamController(Context context, PlaybackEventSource playbackEventSource, AdEventSource adEventSource) {
        this.context = context;
        adEventSource.addListener(AdEventType.BEFORE_PLAY, this);
        playbackEventSource.addListener(PlaybackEventType.COMPLETE, this);
        playbackEventSource.addListener(PlaybackEventType.PAUSE, this);
    }

    @Override
    public final void onBeforePlay(BeforePlayEvent beforePlayEvent) {
        Context context = this.context;
        // setVolumeControlStream is an Activity method, so other contexts are left alone.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public final void onComplete(CompleteEvent completeEvent) {
        Context context = this.context;
        // Integer.MIN_VALUE equals AudioManager.USE_DEFAULT_STREAM_TYPE, which lets the system
        // choose the stream again.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }

    @Override
    public final void onPause(PauseEvent pauseEvent) {
        Context context = this.context;
        // Same reset to the default stream as onComplete.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }
}
