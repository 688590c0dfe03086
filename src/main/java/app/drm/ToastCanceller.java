package app.drm;

import android.widget.Toast;

/**
 * A {@link Runnable} that cancels a {@link Toast} when run.
 */
public final class ToastCanceller implements Runnable {
    public final Toast toast;

    /**
     * Creates a runnable that cancels the specified toast when run.
     */
    public ToastCanceller(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.cancel();
    }
}
