package app.player.core.api.model.ads.stream;

import java.util.Map;

/** A server-side ad stream: either an asset key (live) or a CMS id with a video id (VOD). */
public class AdConfig {
    public enum AdStreamType { HLS, DASH }

    private final String assetKey;
    private final String cmsId;
    private final String videoId;
    private final AdStreamType streamType;
    private final String apiKey;
    private Map<String, String> adTagParameters;

    public AdConfig(String assetKey, AdStreamType streamType, String apiKey) {
        this(assetKey, null, null, streamType, apiKey);
    }

    public AdConfig(String videoId, String cmsId, AdStreamType streamType, String apiKey) {
        this(null, cmsId, videoId, streamType, apiKey);
    }

    private AdConfig(String assetKey, String cmsId, String videoId, AdStreamType streamType, String apiKey) {
        this.assetKey = assetKey;
        this.cmsId = cmsId;
        this.videoId = videoId;
        this.streamType = streamType;
        this.apiKey = apiKey;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getCmsId() {
        return cmsId;
    }

    public String getVideoId() {
        return videoId;
    }

    public AdStreamType getStreamType() {
        return streamType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }
}
