/*
 * Holds scripts waiting for the web player: a queue that is replayed through runner once the page
 * reports ready, and one pendingScript slot used before a support checker exists.
 */
package app.player2;

import java.util.ArrayList;
import java.util.List;

public final class DeferredScripts {
    public final List<PendingScript> deferredScripts = new ArrayList<>();
    public final MediaLoader runner;
    public PendingScript pendingScript;

    public DeferredScripts(MediaLoader webScriptRunner) {
        this.runner = webScriptRunner;
    }
}
