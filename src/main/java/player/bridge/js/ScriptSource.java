package player.bridge.js;

/**
 * A component that can generate the JavaScript source which connects its
 * player events to the native bridge.
 */
public interface ScriptSource {

    /**
     * Generates the script that attaches listeners to the player instance and
     * forwards their events to the native bridge.
     * 
     * @return A string containing JavaScript source, ready to be injected
     *         (as-is) into the WebView.
     */
    String toScript();
}
