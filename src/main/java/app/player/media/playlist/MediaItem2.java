package app.player.media.playlist;

/** One playlist item as the script describes it. */
public class MediaItem2 {
    private final String file;
    private final String title;
    private final String image;
    private final String mediaId;

    public MediaItem2(String file, String title, String image, String mediaId) {
        this.file = file;
        this.title = title;
        this.image = image;
        this.mediaId = mediaId;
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
}
