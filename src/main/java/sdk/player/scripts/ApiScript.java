package sdk.player.scripts;

import app.player2.MediaLoader;

/** Runs the player API's own calls on the page's player. */
public class ApiScript {
    private final MediaLoader scriptBridge;

    public ApiScript(MediaLoader scriptBridge) {
        this.scriptBridge = scriptBridge;
    }

    public void prepare() {
        scriptBridge.load("playerInstance.prepare();", true, true);
    }
}
