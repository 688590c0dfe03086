package app.media;

import android.graphics.Typeface;

/**
 * Resolves a font name to a {@link Typeface}. This base implementation
 * resolves nothing; subclasses may override.
 */
public class FontResolver {

  /** Loads the typeface for a font name; always null here. */
  public Typeface loadTypeface(String fontName) {
    // Callers must handle a null typeface unless a subclass overrides this.
    return null;
  }

  /** Maps a font name to another name; always null here. */
  public String resolveName(String fontName) {
    return null;
  }
}
