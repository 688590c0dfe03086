package app.sdk.internal.context;

import android.content.Context;
import java.lang.ref.WeakReference;

/** The player's context, held weakly so the player does not keep its activity alive. */
public class PlayerContext {
    public final WeakReference<Context> context;

    public PlayerContext(Context context) {
        this.context = new WeakReference<>(context);
    }
}
