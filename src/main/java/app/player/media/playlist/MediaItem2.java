package app.player.media.playlist;

import app.player.captions.CaptionTrack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One playlist item as the script describes it, with its text tracks (captions, chapters, thumbnails). */
public class MediaItem2 {
    private final String file;
    private final String title;
    private final String image;
    private final String mediaId;
    private final List<CaptionTrack> tracks;

    public MediaItem2(String file, String title, String image, String mediaId) {
        this(file, title, image, mediaId, new ArrayList<>());
    }

    public MediaItem2(String file, String title, String image, String mediaId, List<CaptionTrack> tracks) {
        this.file = file;
        this.title = title;
        this.image = image;
        this.mediaId = mediaId;
        this.tracks = tracks;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<CaptionTrack> getTracks() {
        return tracks;
    }

    /** The HTTP headers the item's requests carry (script key "httpheaders"); null for none. */
    public Map<String, String> httpHeaders;

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    /** The item's description as the playlist gives it; null for none. */
    public String description;

    public String getDescription() {
        return description;
    }
}
