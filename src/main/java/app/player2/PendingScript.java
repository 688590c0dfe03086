/*
 * Immutable record of one script awaiting evaluation, with the flag later passed back as oneSided
 * and the source requirements checked when it finally runs.
 */
package app.player2;

import app.support.requirements.SourceRequirement;

public final class PendingScript {
    public final boolean immediate;
    public final String script;
    public final SourceRequirement[] requirements;

    public PendingScript(String script, boolean immediate, SourceRequirement... requirements) {
        this.script = script;
        this.requirements = requirements;
        this.immediate = immediate;
    }
}
