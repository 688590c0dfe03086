// Stand-in for a view of the commercial web-player SDK (not served): the settings menu with its
// four submenus. Only what this project's code calls.
package com.jwplayer.ui.views;

import android.content.Context;

public class MenuView extends ControlView {
    private final ControlView quality;
    private final ControlView captions;
    private final ControlView playbackRates;
    private final ControlView audiotracks;

    public MenuView(Context context) {
        super(context);
        quality = new ControlView(context);
        captions = new ControlView(context);
        playbackRates = new ControlView(context);
        audiotracks = new ControlView(context);
        addView(quality);
        addView(captions);
        addView(playbackRates);
        addView(audiotracks);
    }

    public ControlView getQualitySubmenuView() {
        return quality;
    }

    public ControlView getCaptionsSubmenuView() {
        return captions;
    }

    public ControlView getPlaybackRatesSubmenuView() {
        return playbackRates;
    }

    public ControlView getAudiotracksSubmenuView() {
        return audiotracks;
    }
}
