// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FullscreenEvent {
    private final JWPlayer player;
    private final boolean fullscreen;

    public FullscreenEvent(JWPlayer player, boolean fullscreen) {
        this.player = player;
        this.fullscreen = fullscreen;
    }

    public JWPlayer getPlayer() {
        return player;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }
}
