package media.core.ads.ima.api.settings;

import app.player.bridge.ads.request.model.AdRequestConfig;
import java.util.List;
import media.core.engine.api.model.ads.AdBreak;

/** IMA ads as a schedule of ad breaks. */
public class ImaAdsRequest extends AdsRequest {
    private final List<AdBreak> adSchedule;

    private ImaAdsRequest(List<AdBreak> adSchedule, AdRequestConfig adRequestConfig) {
        super(adRequestConfig);
        this.adSchedule = adSchedule;
    }

    public List<AdBreak> getAdSchedule() {
        return adSchedule;
    }

    public static class ImaAdsRequestBuilder {
        private List<AdBreak> adSchedule;
        private AdRequestConfig adRequestConfig;

        public ImaAdsRequestBuilder adSchedule(List<AdBreak> adSchedule) {
            this.adSchedule = adSchedule;
            return this;
        }

        public ImaAdsRequestBuilder adRequestConfig(AdRequestConfig adRequestConfig) {
            this.adRequestConfig = adRequestConfig;
            return this;
        }

        public ImaAdsRequest build() {
            return new ImaAdsRequest(adSchedule, adRequestConfig);
        }
    }
}
