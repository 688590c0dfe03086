package app.playback.error;

import app.player2.MediaLoader;

/** Sends playlist navigation commands to the player instance as script calls. */
public final class PlayerBridgeCommands implements PlaybackCallback {

    private final MediaLoader scriptRunner;

    public PlayerBridgeCommands(MediaLoader mediaLoader) {
       this.scriptRunner = mediaLoader;
    }

    @Override
    public final void next() {
       // Runs "playerInstance.next();" through the script loader.
       scriptRunner.load(String.format("playerInstance.%s", "next();"), true, true);
    }

    @Override
    public final void playlistItem(int index) {

        // Index 3 becomes "playerInstance.playlistItem(3);"; the int is inserted as is.
        String call = String.format("playlistItem(%s);", index);
        scriptRunner.load(String.format("playerInstance.%s",call), true, true);
    }
}
