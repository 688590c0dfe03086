package com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the old android-youtube-player API (not served): makes a view fill its parent in
 * full screen and gives back its former size on exit.
 */
public class FullScreenHelper {

    private ViewGroup.LayoutParams before;

    public void enterFullScreen(View view) {
        before = new ViewGroup.LayoutParams(view.getLayoutParams());
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.requestLayout();
    }

    public void exitFullScreen(View view) {
        if (before != null) {
            view.getLayoutParams().width = before.width;
            view.getLayoutParams().height = before.height;
            view.requestLayout();
        }
    }
}
