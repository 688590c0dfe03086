// Stand-in for a view of the commercial web-player SDK (not served): one part of the player's
// controls, shown and hidden as a whole. Only what this project's code calls.
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import player.controls.ComponentVisibility;
import player.controls.ControlsRegistry;

public class ControlView extends FrameLayout implements ComponentVisibility {
    public ControlView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    @Override
    public void show(ControlsRegistry registry) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }
}
