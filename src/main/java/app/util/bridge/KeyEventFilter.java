/*
 * Always returns false, which in Android key handling leaves the event unconsumed for other
 * handlers.
 */
package app.util.bridge;

import android.view.KeyEvent;

import us.zoom.proguard.tk;

public final class KeyEventFilter {

    public static boolean onKeyEvent(tk target, int keyCode, KeyEvent event) {
        return false;
    }
}
