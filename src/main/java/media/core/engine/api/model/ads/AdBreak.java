package media.core.engine.api.model.ads;

import java.util.List;

/** One ad break of a schedule: where it plays (pre, post, a time or a percentage) and its VAST tags. */
public class AdBreak {
    private final String offset;
    private final List<String> tags;

    public AdBreak(String offset, List<String> tags) {
        this.offset = offset;
        this.tags = tags;
    }

    public String getOffset() {
        return offset;
    }

    public List<String> getTags() {
        return tags;
    }
}
