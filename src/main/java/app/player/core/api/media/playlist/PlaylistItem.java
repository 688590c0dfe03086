package app.player.core.api.media.playlist;

import app.player.model.playlist.PlaylistSource;
import java.util.ArrayList;
import java.util.List;

/** A playlist item as the media session shows it. */
public class PlaylistItem {
    private final String mediaId;
    private final String title;
    private final String description;
    private final String image;
    private final String file;
    private final String licenseUrl;
    private final List<PlaylistSource> sources;

    public PlaylistItem(String mediaId, String title, String description, String image) {
        this(mediaId, title, description, image, null, null, new ArrayList<>());
    }

    public PlaylistItem(String mediaId, String title, String description, String image, String file,
            String licenseUrl, List<PlaylistSource> sources) {
        this.mediaId = mediaId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.file = file;
        this.licenseUrl = licenseUrl;
        this.sources = sources;
    }

    public String getFile() {
        return file;
    }

    /** The Widevine licence server of the item. */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    public List<PlaylistSource> getSources() {
        return sources;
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
