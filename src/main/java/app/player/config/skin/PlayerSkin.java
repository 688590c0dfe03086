package app.player.config.skin;

/** The player's skin: its name and style sheet. */
public class PlayerSkin {
    public final String name;
    public final String url;

    public PlayerSkin(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
