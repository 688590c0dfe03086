package app.ui.common;

import com.quarofen.app.R;

/** The string resources of the player core and its media notification. */
public final class StringIds {
    public static final int first_run_file_copy_error = R.string.first_run_file_copy_error;
    public static final int jwplayer_next = R.string.jwplayer_next;
    public static final int jwplayer_pause = R.string.jwplayer_pause;
    public static final int jwplayer_play = R.string.jwplayer_play;
    public static final int jwplayer_previous_playlist_item = R.string.jwplayer_previous_playlist_item;

    private StringIds() {
    }
}
