package sdk.player.scripts;

import app.player2.MediaLoader;

/** Runs the ad calls on the page's player. */
public class AdScriptRunner {
    public final MediaLoader scriptBridge;

    public AdScriptRunner(MediaLoader scriptBridge) {
        this.scriptBridge = scriptBridge;
    }
}
