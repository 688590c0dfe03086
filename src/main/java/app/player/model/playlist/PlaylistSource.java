package app.player.model.playlist;

/** One source file of a playlist item. */
public class PlaylistSource {
    private final String file;

    public PlaylistSource(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
