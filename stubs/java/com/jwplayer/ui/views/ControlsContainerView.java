// Stand-in for a view of the commercial web-player SDK (not served): the container of the
// player's controls, holding one view per part. Only what this project's code calls.
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import player.controls.ComponentVisibility;
import player.controls.ControlsRegistry;

public class ControlsContainerView extends FrameLayout implements ComponentVisibility {
    private final ControlView overlay;
    private final ControlView controlbar;
    private final ControlView centerControls;
    private final ControlView nextUp;
    private final ControlView sideSeek;
    private final ControlView error;
    private final ControlView playlist;
    private final MenuView menu;
    private final ControlView castingMenu;
    private final ControlView chapters;

    public ControlsContainerView(Context context) {
        super(context);
        overlay = add(new ControlView(context));
        controlbar = add(new ControlView(context));
        centerControls = add(new ControlView(context));
        nextUp = add(new ControlView(context));
        sideSeek = add(new ControlView(context));
        error = add(new ControlView(context));
        playlist = add(new ControlView(context));
        menu = add(new MenuView(context));
        castingMenu = add(new ControlView(context));
        chapters = add(new ControlView(context));
    }

    private <V extends View> V add(V view) {
        addView(view);
        return view;
    }

    @Override
    public void show(ControlsRegistry registry) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    public ControlView getOverlayView() {
        return overlay;
    }

    public ControlView getControlbarView() {
        return controlbar;
    }

    public ControlView getCenterControlsView() {
        return centerControls;
    }

    public ControlView getNextUpView() {
        return nextUp;
    }

    public ControlView getSideSeekView() {
        return sideSeek;
    }

    public ControlView getErrorView() {
        return error;
    }

    public ControlView getPlaylistView() {
        return playlist;
    }

    public MenuView getMenuView() {
        return menu;
    }

    public ControlView getCastingMenuView() {
        return castingMenu;
    }

    public ControlView getChaptersView() {
        return chapters;
    }
}
