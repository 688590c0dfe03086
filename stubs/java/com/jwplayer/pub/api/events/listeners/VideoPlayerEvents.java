// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.ReadyEvent;

public interface VideoPlayerEvents {
    interface OnReadyListener extends EventListener {
        void onReady(ReadyEvent readyEvent);
    }

    interface OnPlayListener extends EventListener {
        void onPlay(PlayEvent playEvent);
    }

    interface OnPauseListener extends EventListener {
        void onPause(PauseEvent pauseEvent);
    }

    interface OnFullscreenListener extends EventListener {
        void onFullscreen(FullscreenEvent fullscreenEvent);
    }
}
