package app.tracking;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

/** The ad tracking started once the page is ready, with the player's settings. */
public class AdManager {
    public final PlayerSettings settings;

    public AdManager(Context context, Lifecycle lifecycle, Handler handler, PlayerSettings settings) {
        this.settings = settings;
    }
}
