package video.player.sdk.models.captions;

/** A text cue (a chapter) with its start and end in whole seconds; cues order by start, then end. */
public class TextCue implements Comparable<TextCue> {
    private final String text;
    private final long start;
    private final long end;

    public TextCue(String text, long start, long end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public int compareTo(TextCue other) {
        int byStart = Long.compare(start, other.start);
        return byStart != 0 ? byStart : Long.compare(end, other.end);
    }
}
