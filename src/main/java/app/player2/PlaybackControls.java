package app.player2;

import app.player.config.PlayerConfig;
import app.player.media.captions.Cue;

import java.util.List;

public interface PlaybackControls {
    PlayerHost getCommands();

    void seekTo(double position);

    void setCues(List<Cue> cues);

    void setFullscreen(boolean fullscreen);

    void loadPendingItem();

    void play();

    void pause();

    PlayerConfig getConfig();
}
