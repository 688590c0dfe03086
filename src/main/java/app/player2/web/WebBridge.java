package app.player2.web;

import app.player2.WebScriptRunner;

/** The page's side of the player: the runner of its scripts. */
public class WebBridge {
    public final WebScriptRunner webView;

    public WebBridge(WebScriptRunner webView) {
        this.webView = webView;
    }
}
