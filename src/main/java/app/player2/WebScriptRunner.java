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

    public WebScriptRunner(Context context2, WebView webView2) {
        this.context = context2;
        this.webView = webView2;
        this.handler = new Handler(Looper.getMainLooper());
        this.deferred = new DeferredScripts(this);
    }

    private void evaluate(boolean z, String str) {
        this.webView.evaluateJavascript(str, null);
    }

    @Override
    public final void load(String execScript, boolean oneSided, boolean canDefer, SourceRequirement... requirementArr) {
        if (this.ready || !canDefer) {
            SupportLevel supportLevel = this.checker.supportLevel;
            if (supportLevel != SupportLevel.INVALID) {
                for (SourceRequirement requirement : requirementArr) {
                    if (!SourceRequirements.isSatisfied(this.context, requirement, supportLevel)) {
                        return;
                    }
                }
            }
            this.handler.post(() -> evaluate(oneSided, execScript));
        } else {
            this.deferred.deferredScripts.add(new PendingScript(execScript, oneSided, requirementArr));
        }
    }
}
