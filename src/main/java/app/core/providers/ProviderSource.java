package app.core.providers;

import app.player.bridge.WebPlayer;

/** Gives the native provider the page plays the current item with. */
public interface ProviderSource {
    WebPlayer getProvider();
}
