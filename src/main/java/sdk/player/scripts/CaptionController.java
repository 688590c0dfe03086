package sdk.player.scripts;

import com.longtailvideo.jwplayer.cast.CastController;

import app.core.providers.ProviderSource;

/** Picks the caption track on the native player and, while casting, on the cast device. */
public class CaptionController {
    public final ProviderSource playerProvider;
    public final CastController castController;

    public CaptionController(ProviderSource playerProvider, CastController castController) {
        this.playerProvider = playerProvider;
        this.castController = castController;
    }
}
