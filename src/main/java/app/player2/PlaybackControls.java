/*
 * Playback commands a player exposes, namely seeking, cues, fullscreen, play and pause, plus
 * access to its host and current config; PlayerController implements it.
 */
package app.player2;

import app.player.config.PlayerConfig;
import app.player.core.api.model.cues.Cue2;

import java.util.List;

public interface PlaybackControls {
    PlayerHost getCommands();

    void seekTo(double position);

    void setCues(List<Cue2> cues);

    void setFullscreen(boolean fullscreen);

    void loadPendingItem();

    void play();

    void pause();

    PlayerConfig getConfig();
}
