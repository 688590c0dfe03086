// Stand-in for the commercial web-player SDK's public API (not served): the player's view, a frame
// that holds the web page, the video surface and the controls. Only what this project's code calls.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JWPlayerView extends FrameLayout {
    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
