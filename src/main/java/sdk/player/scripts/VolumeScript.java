package sdk.player.scripts;

import app.player2.MediaLoader;

/** Runs the volume and focus calls on the page's player. */
public class VolumeScript {
    public final MediaLoader scriptBridge;

    public VolumeScript(MediaLoader scriptBridge) {
        this.scriptBridge = scriptBridge;
    }

    public void setFocusable(boolean focusable) {
        scriptBridge.load(String.format("playerInstance.setFocusable(%s);", focusable), true, true);
    }
}
