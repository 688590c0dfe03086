package sdk.base;

import com.quarofen.app.R;

/** The drawables of the player's notification, picture-in-picture actions and poster placeholder. */
public final class DrawableIds {
    public static final int bg_jw_no_image = R.drawable.bg_jw_no_image;
    public static final int jw_transparent = R.drawable.jw_transparent;
    public static final int exo_icon_play = R.drawable.exo_icon_play;
    public static final int exo_icon_pause = R.drawable.exo_icon_pause;
    public static final int exo_icon_next = R.drawable.exo_icon_next;
    public static final int exo_icon_previous = R.drawable.exo_icon_previous;
    public static final int exo_icon_rewind = R.drawable.exo_icon_rewind;
    public static final int exo_icon_fastforward = R.drawable.exo_icon_fastforward;

    private DrawableIds() {
    }
}
