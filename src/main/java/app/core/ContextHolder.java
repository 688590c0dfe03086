package app.core;

import android.content.Context;

import com.quarofen.app.Utils.MadeEasyApplication;

/**
 * The application context, for code that has no context of its own at hand.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return MadeEasyApplication.getAppContext();
    }
}
