/*
 * Abstract loader that takes a script, two flags and optional source requirements.
 */
package app.player2;

import app.support.requirements.SourceRequirement;

public abstract class MediaLoader {
  public abstract void load(String script, boolean autoplay, boolean canDefer, SourceRequirement... requirements);
}
