package app.sdk.internal.res;

import com.quarofen.app.R;

/** The string resources of the localized error messages. */
public final class ErrorStrings {
    public static final int jwplayer_errors_bad_connection = R.string.jwplayer_errors_bad_connection;
    public static final int jwplayer_errors_cant_load_player = R.string.jwplayer_errors_cant_load_player;
    public static final int jwplayer_errors_cant_play_video = R.string.jwplayer_errors_cant_play_video;
    public static final int jwplayer_errors_live_stream_down = R.string.jwplayer_errors_live_stream_down;
    public static final int jwplayer_errors_protected_content = R.string.jwplayer_errors_protected_content;
    public static final int jwplayer_errors_technical_error = R.string.jwplayer_errors_technical_error;

    private ErrorStrings() {
    }
}
