package app.player.core.api.media.playlist;

/** A playlist item as the media session shows it. */
public class PlaylistItem {
    private final String mediaId;
    private final String title;
    private final String description;
    private final String image;

    public PlaylistItem(String mediaId, String title, String description, String image) {
        this.mediaId = mediaId;
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
