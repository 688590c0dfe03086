package app.player2;

import app.source.options.SourceOption;

public abstract class MediaLoader {
  public abstract void load(String json, boolean autoplay, boolean preload, SourceOption... sourceOptions);
}
