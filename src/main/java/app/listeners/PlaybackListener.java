package app.listeners;

import com.google.android.exoplayer2.text.Cue;
import java.util.List;

/** Receives the text cues of the playing media. */
public interface PlaybackListener {
    default void onCuesChanged(List<Cue> cues) {
    }
}
