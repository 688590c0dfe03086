package app.player2;

import app.support.requirements.SourceRequirement;

public final class PendingScript {
    public final boolean immediate;
    public final String script;
    public final SourceRequirement[] requirements;

    public PendingScript(String str, boolean z, SourceRequirement... playerSourceRequirementArr) {
        this.script = str;
        this.requirements = playerSourceRequirementArr;
        this.immediate = z;
    }
}
