package app.player;

import java.util.Locale;

/** Labels for tracks that carry only a language code. */
public final class LanguageLabels {
    private LanguageLabels() {
    }

    /** The language's own name in the device's language ("fr" gives "French"), else the default. */
    public static String forLanguage(String language, String defaultLabel) {
        if (language == null || language.isEmpty() || "und".equals(language)) {
            return defaultLabel;
        }
        String name = Locale.forLanguageTag(language).getDisplayLanguage();
        return name.isEmpty() ? defaultLabel : name;
    }
}
