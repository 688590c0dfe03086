package sdk.internal.base.core.scripting;

import app.player2.WebScriptRunner;

/** Runs the page's player calls for the picture-in-picture window and tells the page when it closes. */
public class ScriptBridge {
    public final WebScriptRunner executor;

    public ScriptBridge(WebScriptRunner executor) {
        this.executor = executor;
    }

    public void notifyClosed() {
        executor.load("playerInstance.trigger('close', {});", true, true);
    }
}
