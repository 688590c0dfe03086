// Stand-in for the commercial web-player SDK's public API (not served): IMA ads given as a schedule
// of ad breaks. Only what this project's code calls.
package com.jwplayer.pub.api.configuration.ads.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import java.util.List;
import media.core.engine.api.model.ads.AdBreak;

public class ImaAdvertisingConfig extends AdvertisingConfig {
    private final List<AdBreak> schedule;
    private final ImaSdkSettings imaSdkSettings;

    public ImaAdvertisingConfig(List<AdBreak> schedule, ImaSdkSettings imaSdkSettings) {
        this.schedule = schedule;
        this.imaSdkSettings = imaSdkSettings;
    }

    public List<AdBreak> getSchedule() {
        return schedule;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
