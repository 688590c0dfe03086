package app.player2;

import android.app.Activity;
import android.content.Context;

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

    public VolumeStreamController(Context context2, PlaybackEventSource playbackEventSource, AdEventSource adEventSource) {
        this.context = context2;
        adEventSource.addListener(AdEventType.BEFORE_PLAY, this);
        playbackEventSource.addListener(PlaybackEventType.COMPLETE, this);
        playbackEventSource.addListener(PlaybackEventType.PAUSE, this);
    }

    @Override
    public final void onBeforePlay(BeforePlayEvent beforePlayEvent) {
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(3);
        }
    }

    @Override
    public final void onComplete(CompleteEvent completeEvent) {
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }

    @Override
    public final void onPause(PauseEvent pauseEvent) {
        Context context2 = this.context;
        if (context2 instanceof Activity) {
            ((Activity) context2).setVolumeControlStream(Integer.MIN_VALUE);
        }
    }
}
