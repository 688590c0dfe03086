package media.player.live.seek.events;

public enum TimingEventType {
    SEEK_RANGE
}
