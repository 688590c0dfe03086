package app.player2;

import app.support.requirements.SourceRequirement;

public abstract class MediaLoader {
  public abstract void load(String json, boolean autoplay, boolean preload, SourceRequirement... requirements);
}
