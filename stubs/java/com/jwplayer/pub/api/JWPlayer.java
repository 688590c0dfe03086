// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.EventListener;

public interface JWPlayer {
    void addListener(EventType type, EventListener listener);

    void setup(PlayerConfig config);

    void setControls(boolean controls);

    void play();

    void pause();

    void stop();

    /** Seconds. */
    void seek(double position);

    /** Seconds. */
    double getPosition();

    /** Seconds. */
    double getDuration();

    boolean isPlaying();

    void setFullscreen(boolean fullscreen, boolean allowRotation);

    boolean getFullscreen();
}
