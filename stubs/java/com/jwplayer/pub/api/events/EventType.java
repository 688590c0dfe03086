// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.events;

public enum EventType {
    READY, PLAY, PAUSE, FULLSCREEN
}
