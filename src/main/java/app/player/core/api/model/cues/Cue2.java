package app.player.core.api.model.cues;

/** A cue (chapter or marker) of an item: begin and end times as the page writes them, text and type. */
public class Cue2 {
    private final String begin;
    private final String end;
    private final String text;
    private final String cueType;

    public Cue2(String begin, String end, String text, String cueType) {
        this.begin = begin;
        this.end = end;
        this.text = text;
        this.cueType = cueType;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getCueType() {
        return cueType;
    }
}
