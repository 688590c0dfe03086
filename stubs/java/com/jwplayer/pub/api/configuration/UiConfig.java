// Stand-in for the public API of the commercial web-player SDK (com.jwplayer.pub), which is not
// served: the members JwPlayerActivity calls, written from its calls; the player plays on ExoPlayer.
package com.jwplayer.pub.api.configuration;

public class UiConfig {
    private final boolean controlsHidden;

    private UiConfig(boolean controlsHidden) {
        this.controlsHidden = controlsHidden;
    }

    public boolean areAllControlsHidden() {
        return controlsHidden;
    }

    public static class Builder {
        private boolean hidden;

        public Builder hideAllControls() {
            hidden = true;
            return this;
        }

        public UiConfig build() {
            return new UiConfig(hidden);
        }
    }
}
