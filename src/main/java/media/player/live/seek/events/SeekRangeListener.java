package media.player.live.seek.events;

public interface SeekRangeListener {
    void onSeekRange(TimingInfo timingInfo);
}
