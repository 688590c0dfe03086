package app.sdk.core.text;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

/** The text cues now on screen. */
public final class CueHelper {
    public static List<Cue> current = Collections.emptyList();

    private CueHelper() {
    }

    public static void handle(List<Cue> cues) {
        current = cues;
    }
}
