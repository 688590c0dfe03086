package app.sdk.internal.util;

import app.player.core.api.model.media.SourceType;
import java.util.Locale;

/** Finds a source's media type from its declared type or, failing that, its file's extension. */
public final class MediaTypeResolver {
    private MediaTypeResolver() {
    }

    /** The type named as given (upper case), with the page's aliases; null when unknown. */
    public static SourceType fromType(String type) {
        switch (type) {
            case "M3U8":
            case "HLS":
                return SourceType.HLS;
            case "MPD":
            case "DASH":
                return SourceType.DASH;
            case "ISM":
            case "SMOOTH":
                return SourceType.SMOOTH;
            case "MP4":
            case "M4V":
            case "MOV":
                return SourceType.MP4;
            case "MP3":
                return SourceType.MP3;
            case "AAC":
            case "M4A":
                return SourceType.AAC;
            case "WEBM":
                return SourceType.WEBM;
            default:
                return null;
        }
    }

    /** The type of the file's extension (query and fragment ignored); MP4 when there is none it knows. */
    public static SourceType fromFile(String file) {
        String path = file.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        SourceType type = dot < 0 ? null : fromType(path.substring(dot + 1).toUpperCase(Locale.US));
        return type != null ? type : SourceType.MP4;
    }
}
