package app.player.core.api.model.audio;

/** An audio track of the current item. */
public class AudioTrack2 {
    private final String name;
    private final String language;
    private final String groupId;
    private final boolean defaultTrack;
    private final boolean autoSelect;

    public AudioTrack2(String name, String language, String groupId, boolean defaultTrack, boolean autoSelect) {
        this.name = name;
        this.language = language;
        this.groupId = groupId;
        this.defaultTrack = defaultTrack;
        this.autoSelect = autoSelect;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isDefaultTrack() {
        return defaultTrack;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }
}
