/*
 * Evaluates JavaScript in a WebView on the main thread, gated by readiness and source
 * requirements. Scripts allowed to wait are queued in deferred while ready is false, and
 * PlayerController.onReady replays them; other scripts run at once. checker must be set before any
 * script runs, since load reads its support level.
 */
package app.player2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.support.SupportChecker;
import app.support.requirements.SourceRequirement;
import app.support.requirements.SourceRequirements;
import app.support.requirements.SupportLevel;

public final class WebScriptRunner extends MediaLoader {
    public SupportChecker checker;
    private final Context context;
    public final DeferredScripts deferred;
    private final Handler handler;
    public boolean ready;
    private final WebView webView;

    public WebScriptRunner(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        // Evaluation is posted to the main looper, so load can be called from any thread and
        // scripts run in posting order.
        this.handler = new Handler(Looper.getMainLooper());
        this.deferred = new DeferredScripts(this);
    }

    private void evaluate(boolean oneSided, String script) {
        this.webView.evaluateJavascript(script, null);
    }

    @Override
    public final void load(String execScript, boolean oneSided, boolean canDefer, SourceRequirement... requirements) {
        // A script runs now when the page is ready or the caller forbids deferring; otherwise it
        // is queued with its flag and requirements.
        if (this.ready || !canDefer) {
            SupportLevel supportLevel = this.checker.supportLevel;
            // With an INVALID support level the requirements are skipped and the script runs.
            // Otherwise a single unmet requirement drops the script silently, without queueing it.
            if (supportLevel != SupportLevel.INVALID) {
                for (SourceRequirement requirement : requirements) {
                    if (!SourceRequirements.isSatisfied(this.context, requirement, supportLevel)) {
                        return;
                    }
                }
            }
            this.handler.post(() -> evaluate(oneSided, execScript));
        } else {
            this.deferred.deferredScripts.add(new PendingScript(execScript, oneSided, requirements));
        }
    }
}
