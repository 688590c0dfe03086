package app.support.requirements;

import android.content.Context;
import app.player.config.PlayerConfig;
import java.util.ArrayList;
import java.util.List;

/** Finds the requirements of a configuration and checks them against the device's support level. */
public final class SourceRequirements {
    private SourceRequirements() {
    }

    /** The requirements of the configuration's tracks: DRM when a track is a Widevine manifest (.mpd). */
    public static SourceRequirement[] fromConfig(PlayerConfig config) {
        List<SourceRequirement> requirements = new ArrayList<>();
        if (config.getTracks() != null) {
            for (app.player.media.MediaItem track : config.getTracks()) {
                if (track.url != null && track.url.split("[?#]")[0].endsWith(".mpd")
                        && !requirements.contains(SourceRequirement.DRM)) {
                    requirements.add(SourceRequirement.DRM);
                }
            }
        }
        return requirements.toArray(new SourceRequirement[0]);
    }

    public static boolean isSatisfied(Context context, SourceRequirement requirement, SupportLevel level) {
        return requirement != SourceRequirement.DRM || level == SupportLevel.FULL;
    }
}
