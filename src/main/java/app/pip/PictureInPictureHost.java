/*
 * Declares what a picture-in-picture host exposes: a support check, enabling, aspect ratio and
 * source-rect hint, fullscreen state, and action bar setup for the playing activity.
 */
package app.pip;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Rational;

import androidx.appcompat.app.ActionBar;

public interface PictureInPictureHost {

    boolean isSupported();

    void setPipEnabled(boolean enabled);

    boolean isPipEnabled();

    void setAspectRatio(Rational ratio);

    void setSourceRectHint(Rect srcRect);

    void setFullscreen(boolean enabled);

    boolean isFullscreen();

    boolean isInPictureInPicture();

    void setupActionBar(Activity onPlayingActivity, ActionBar actionBar);

}
