package sdk.player.scripts;

import app.player2.MediaLoader;

/** Runs the quality calls on the page's player. */
public class QualityScript {
    public final MediaLoader scriptBridge;

    public QualityScript(MediaLoader scriptBridge) {
        this.scriptBridge = scriptBridge;
    }
}
