package media.core.ads.ima.api.settings;

import app.player.bridge.ads.request.model.AdRequestConfig;

/** The ads the page asks IMA for, with the IMA settings of the request. */
public abstract class AdsRequest {
    private final AdRequestConfig adRequestConfig;

    protected AdsRequest(AdRequestConfig adRequestConfig) {
        this.adRequestConfig = adRequestConfig;
    }

    public AdRequestConfig getAdRequestConfig() {
        return adRequestConfig;
    }
}
