package app.player2.web;

import app.player2.WebScriptRunner;

/** The page's side of the player: the runner of its scripts. */
public class WebBridge {
    public final WebScriptRunner scriptRunner;

    public WebBridge(WebScriptRunner scriptRunner) {
        this.scriptRunner = scriptRunner;
    }

    /** Whether the viewer's gestures on the page reach the player (off in picture-in-picture). */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
