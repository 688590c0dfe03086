/*
 * Holds one MediaLoader reference fixed at construction and nothing else.
 */
package app.player2;

public final class WebBridgeHolder {
    public final MediaLoader runner;

    public WebBridgeHolder(MediaLoader webScriptRunner) {
        this.runner = webScriptRunner;
    }
}
