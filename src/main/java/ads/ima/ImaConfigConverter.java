/*
 * Rewrites a PlayerConfig so that IMA advertising settings are expressed as the player's own ad
 * request types. convert checks the runtime type of the advertising config: a plain IMA config
 * becomes an ImaAdsRequest carrying its schedule, and a VMAP config becomes VmapSettings carrying
 * its tag. In both cases toImaSettings copies the IMA SDK settings into an AdRequestConfig. Any
 * other advertising config, including none, leaves the config returned as is.
 */
package ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig;

import app.player.bridge.ads.request.model.AdRequestConfig;
import media.core.ads.ima.api.settings.AdsRequest;
import media.core.ads.ima.api.settings.ImaAdsRequest;
import media.core.ads.ima.api.settings.VmapSettings;
import app.player.config.PlayerConfig;

final public class ImaConfigConverter {

    /**
     * Copies nine IMA SDK setting values, in the constructor's order, into an AdRequestConfig.
     * Null settings give null, which is passed on to the builder unchanged.
     */
    private static AdRequestConfig toImaSettings(ImaSdkSettings myImaSettings) {
        if (myImaSettings == null) {
            return null;
        }
        return new AdRequestConfig(
                myImaSettings.getSessionId(),
                myImaSettings.getPpid(),
                myImaSettings.getMaxRedirects(),
                myImaSettings.getLanguage(),
                myImaSettings.doesRestrictToCustomPlayer(),
                myImaSettings.getPlayerType(),
                myImaSettings.getPlayerVersion(),
                myImaSettings.getAutoPlayAdBreaks(),
                myImaSettings.isDebugMode()
                );
    }

    public static PlayerConfig convert(PlayerConfig config) {
        if (config.getAdvertisingConfig() instanceof ImaAdvertisingConfig) {
            ImaAdvertisingConfig imaAdvertisingConfig = (ImaAdvertisingConfig)config.getAdvertisingConfig();
            AdsRequest imaAdsRequest = new ImaAdsRequest.ImaAdsRequestBuilder()
                    .adSchedule(imaAdvertisingConfig.getSchedule())
                    .adRequestConfig(toImaSettings(imaAdvertisingConfig.getImaSdkSettings()))
                    .build();

            // The builder starts from the existing config, so every other setting is carried over
            // and only the ads entry is replaced.
            return new PlayerConfig.PlayerConfigBuilder(config)
                    .ads(imaAdsRequest)
                    .build();
        } else if(config.getAdvertisingConfig() instanceof ImaVmapAdvertisingConfig) {
            ImaVmapAdvertisingConfig theImaAdvertisingConfig = (ImaVmapAdvertisingConfig)config.getAdvertisingConfig();

            VmapSettings vmapSettings = new VmapSettings.VmapSettingsBuilder()
                    .vastTag(theImaAdvertisingConfig.getTag())
                    .adRequestConfig(toImaSettings(theImaAdvertisingConfig.getImaSdkSettings()))
                    .build();

            return new PlayerConfig.PlayerConfigBuilder(config)
                    .ads(vmapSettings)
                    .build();
        }

        // Returns the same instance that was passed in, not a copy.
        return config;
    }

}
