package app.endscreen;

import app.player.config.EndScreenConfig;
import app.player.media.MediaItem;

/** The end screen of the playlist: its setting, and the tracking of an item picked on it. */
public class EndScreenController {
    public EndScreenConfig endScreen;
    public final SelectionTracker tracker;
    public String feedId;
    public String feedInstanceId;

    public EndScreenController(SelectionTracker tracker) {
        this.tracker = tracker;
    }

    public void applyEndScreen(EndScreenConfig config) {
        endScreen = config;
    }

    public interface SelectionTracker {
        void trackSelection(int position, MediaItem item, int index, String feedId, String feedInstanceId);
    }
}
