package media.player.live.seek.events;

import app.timing.TimeSpan;

/** The seekable window of a live stream, in seconds. */
public class TimingInfo {
    public final TimeSpan seekRange;

    public TimingInfo(TimeSpan seekRange) {
        this.seekRange = seekRange;
    }
}
