package app.util.audio;

import java.util.Locale;

/**
 * The engine's content-type code for a source's declared type (PlaybackController.createPlayer):
 * 0 SmoothStreaming, 1 DASH, 2 HLS, 3 progressive, -1 to infer it from the URI.
 */
public final class AudioTypeParser {
    private AudioTypeParser() {
    }

    public static int parse(String type) {
        if (type == null) {
            return -1;
        }
        switch (type.toLowerCase(Locale.US)) {
            case "ism":
            case "smooth":
                return 0;
            case "mpd":
            case "dash":
                return 1;
            case "m3u8":
            case "hls":
                return 2;
            case "mp4":
            case "m4v":
            case "mov":
            case "webm":
            case "mp3":
            case "aac":
            case "m4a":
                return 3;
            default:
                return -1;
        }
    }
}
