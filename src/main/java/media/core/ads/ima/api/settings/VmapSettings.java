package media.core.ads.ima.api.settings;

import app.player.bridge.ads.request.model.AdRequestConfig;

/** IMA ads as one VMAP tag. */
public class VmapSettings extends AdsRequest {
    private final String vastTag;

    private VmapSettings(String vastTag, AdRequestConfig adRequestConfig) {
        super(adRequestConfig);
        this.vastTag = vastTag;
    }

    public String getVastTag() {
        return vastTag;
    }

    public static class VmapSettingsBuilder {
        private String vastTag;
        private AdRequestConfig adRequestConfig;

        public VmapSettingsBuilder vastTag(String vastTag) {
            this.vastTag = vastTag;
            return this;
        }

        public VmapSettingsBuilder adRequestConfig(AdRequestConfig adRequestConfig) {
            this.adRequestConfig = adRequestConfig;
            return this;
        }

        public VmapSettings build() {
            return new VmapSettings(vastTag, adRequestConfig);
        }
    }
}
