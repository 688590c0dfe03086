package com.belrozo.videobox;

import android.app.Application;
import android.content.Context;

/**
 * The meeting side's view of the running application (the app's own Application object).
 */
public final class VideoBoxApplication {
    public static Application getNonNullInstance() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context getGlobalContext() {
        return getNonNullInstance();
    }
}
