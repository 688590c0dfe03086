/*
 * Describes a player setup as an immutable object assembled by the nested PlayerConfigBuilder.
 * Covered settings are playback flags, tracks, scaling, the end screen, sharing, the skin,
 * ad-control visibility and advertising. Builder setters only record values. build() first
 * normalizes the aspect-ratio list so that it contains 1.0; the private constructor then turns a
 * lone source URL into a one-item track list and copies everything into final fields. Most
 * wrapper-typed fields stay null when unset, and the getters substitute defaults when they are
 * read. Parceling writes the config as a JsonMapper JSON string followed by the tracks as a typed
 * list, and CREATOR reads them back in that order.
 */
package app.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.player.config.skin.PlayerSkin;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import media.core.ads.ima.api.settings.AdsRequest;
import app.player.media.MediaItem;
import player.bridge.JsonMapper;

import java.util.LinkedList;
import java.util.List;

public final class PlayerConfig implements Parcelable {

    /**
     * Accepted scale mode names; getScaleMode returns SCALE_UNIFORM when none was set.
     */
    public static final String SCALE_UNIFORM = "uniform";
    public static final String SCALE_FILL = "fill";
    public static final String SCALE_EXACT_FIT = "exactfit";
    public static final String SCALE_NONE = "none";

    /**
     * CODE_101 also serves as the default zoom through DEFAULT_ZOOM below.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final boolean DEBUG_ENABLED = false;

    private static final Integer DEFAULT_ZOOM = CODE_101;
    /**
     * Returned by getAspectRatios when none were set; it already contains 1.0, which matches what
     * build() enforces on custom lists.
     */
    private static final double[] ASPECT_RATIO_OPTIONS = new double[]{0.5, 1D, 1.25, 1.50, 2D};
    public final EndScreenConfig endScreen;
    public final ControlsVisibility adConfig;
    public final Boolean muted;
    public final ShareConfig shareConfig;
    public final Integer maxBitrate;
    public final String language;
    public final List<MediaItem> tracks;
    public final double[] aspectRatios;
    public final Boolean looping;
    public final Boolean allowSeek;
    public final String scaleMode;
    public final Boolean autoplay;
    public final Boolean fullscreen;
    public final Integer startOffset;
    public final Integer volume;
    public final Boolean showProgress;
    public final Boolean showControls;
    public final Integer zoom;
    public final PlayerSkin skin;
    public final boolean preload;
    public final AdvertisingConfig advertisingConfig;
    public final AdsRequest ads;

    /**
     * Runs after build() has normalized the aspect ratios. The track step must come before the
     * field copies, so that tracks picks up the generated one-item list.
     */
    private PlayerConfig(final PlayerConfigBuilder builder) {
        // A source URL given without tracks becomes a single-item track list
        if (PlayerConfigBuilder.getTracks(builder) == null && PlayerConfigBuilder.getSourceUrl(builder) != null) {
            MediaItem.MediaItemBuilder mediaItemBuilder = new MediaItem.MediaItemBuilder();
            mediaItemBuilder.url(PlayerConfigBuilder.getSourceUrl(builder));
            if (PlayerConfigBuilder.getLabel(builder) != null) {
                mediaItemBuilder.label(PlayerConfigBuilder.getLabel(builder));
            }
            // The new list is written back into the builder. A later build() from the same builder
            // therefore finds tracks non-null and keeps this list, whatever source URL is set
            // afterwards. Example: with only setSourceUrl("u") given, tracks becomes a LinkedList
            // holding one MediaItem whose url is u.
            builder.setTracks(new LinkedList<MediaItem>() {{
                add(mediaItemBuilder.build());
            }});
        }
        looping = PlayerConfigBuilder.getLooping(builder);
        autoplay = PlayerConfigBuilder.getAutoplay(builder);
        startOffset = PlayerConfigBuilder.getStartOffset(builder);
        volume = PlayerConfigBuilder.getVolume(builder);
        muted = PlayerConfigBuilder.getMuted(builder);
        showProgress = PlayerConfigBuilder.getShowProgress(builder);
        showControls = PlayerConfigBuilder.getShowControls(builder);
        zoom = PlayerConfigBuilder.getZoom(builder);
        scaleMode = PlayerConfigBuilder.getScaleMode(builder);
        allowSeek = PlayerConfigBuilder.getAllowSeek(builder);
        // Stores the builder's list reference rather than a copy, so the list given to setTracks
        // is the same object that getTracks exposes.
        tracks = PlayerConfigBuilder.getTracks(builder);
        language = PlayerConfigBuilder.getLanguage(builder);
        maxBitrate = PlayerConfigBuilder.getMaxBitrate(builder);
        endScreen = PlayerConfigBuilder.getEndScreen(builder);
        shareConfig = PlayerConfigBuilder.getShareConfig(builder);
        skin = PlayerConfigBuilder.getSkin(builder);
        // Always rebuilt through ControlsVisibility.VisibilityBuilder from whatever the builder
        // held, rather than stored as given.
        adConfig = new ControlsVisibility.VisibilityBuilder(PlayerConfigBuilder.getAdConfig(builder)).build();
        aspectRatios = PlayerConfigBuilder.getAspectRatios(builder);
        fullscreen = PlayerConfigBuilder.getFullscreen(builder);
        preload = PlayerConfigBuilder.isPreload(builder);
        // Read straight from the builder fields, since these two have no static accessors; both
        // are stored as given with no default.
        advertisingConfig = builder.advertisingConfig;
        ads = builder.ads;
    }

    public final PlayerSkin getSkin() {
        return skin;
    }

    /**
     * The boolean getters unwrap nulls: fullscreen, autoplay, looping and muted default to false,
     * while showControls, showProgress and allowSeek default to true.
     */
    public boolean isFullscreen() {
        return fullscreen != null ? fullscreen : false;
    }

    public boolean isAutoplay() {
        return autoplay != null ? autoplay : false;
    }

    public boolean isShowControls() {
        return showControls != null ? showControls : true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowProgress() {
        return showProgress != null ? showProgress : true;
    }

    public boolean isLooping() {
        return looping != null ? looping : false;
    }

    public int getStartOffset() {
        // An unset start offset reads as -10; explicit values, including 0, pass through
        // unchanged.
        return startOffset != null ? startOffset : -10;
    }

    public int getVolume() {
        // Volume and maxBitrate both read as 0 when unset.
        return volume != null ? volume : 0;
    }

    public double[] getAspectRatios() {
        // When unset, every caller gets the same static ASPECT_RATIO_OPTIONS array, so writing
        // into the returned array changes the default for every config.
        return aspectRatios == null ? ASPECT_RATIO_OPTIONS : aspectRatios;
    }

    public List<MediaItem> getTracks() {
        // Returns the stored list itself, which is null when neither tracks nor a source URL was
        // given.
        return tracks;
    }

    public Integer getMaxBitrate() {
        return maxBitrate != null ? maxBitrate : 0;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isAllowSeek() {
        return allowSeek != null ? allowSeek : true;
    }

    /**
     * getEndScreen, getShareConfig, getLanguage and getAdvertisingConfig have no fallback and
     * return null when unset; nested configs apply their own defaults only through their own
     * getters.
     */
    public EndScreenConfig getEndScreen() {
        return endScreen;
    }

    public boolean isMuted() {
        return muted != null ? muted : false;
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }

    public String getScaleMode() {
        return scaleMode != null ? scaleMode : SCALE_UNIFORM;
    }

    public Integer getZoom() {
        return zoom != null ? zoom : DEFAULT_ZOOM;
    }

    public AdvertisingConfig getAdvertisingConfig() {
        return advertisingConfig;
    }

    public ControlsVisibility getAdConfig() {
        return adConfig;
    }

    public boolean isPreload() {
        // preload is a primitive, so an unset value is already false and needs no fallback.
        return preload;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Order matters: the JSON string is written first and the tracks second, and CREATOR reads
        // them in the same sequence. Tracks are also written separately with writeTypedList, and
        // on reading they replace whatever tracks the JSON produced.
        parcel.writeString(JsonMapper.forPlayerConfig().toJson(this).toString());
        parcel.writeTypedList(tracks);
    }

    public static final Parcelable.Creator<app.player.config.PlayerConfig> CREATOR = new Parcelable.Creator<app.player.config.PlayerConfig>() {
        @Override
        public app.player.config.PlayerConfig createFromParcel(final Parcel parcel) {
            // The fromJson result seeds a copy builder, and a null result gives an empty builder.
            // setTracks then overrides its tracks with the parceled list, and build() runs the
            // aspect-ratio normalization again.
            return new PlayerConfigBuilder(JsonMapper.forPlayerConfig().fromJson(parcel.readString())).setTracks(parcel.createTypedArrayList(MediaItem.CREATOR)).build();
        }

        @Override
        public app.player.config.PlayerConfig[] newArray(final int size) {
            return new PlayerConfig[size];
        }
    };

    /**
     * Mutable collector for PlayerConfig values. Setters return this for chaining and store
     * references without validation. Wrapper fields left null are resolved to defaults by the
     * PlayerConfig getters, not here.
     */
    public static class PlayerConfigBuilder {
        /**
         * sourceUrl and label have no PlayerConfig counterpart; they matter only when tracks is
         * null at construction, where they become the single generated track.
         */
        private String sourceUrl;
        private String label;
        private Boolean looping;
        private Boolean autoplay;
        private Integer startOffset;
        private Integer volume;
        private Boolean muted;
        private Boolean showProgress;
        private Boolean showControls;
        private Integer zoom;
        private String scaleMode;
        private Boolean allowSeek;
        private List<MediaItem> tracks;
        private String language;
        private Integer maxBitrate;
        private EndScreenConfig endScreen;
        private ShareConfig shareConfig;
        private PlayerSkin skin;
        private ControlsVisibility adConfig;
        private double[] aspectRatios;
        private Boolean fullscreen;
        private boolean preload;
        private AdvertisingConfig advertisingConfig;
        private AdsRequest ads;

        public PlayerConfigBuilder() {
        }

        /**
         * Copies every field of an existing config so it can be changed and rebuilt; a null config
         * leaves a blank builder. sourceUrl and label are not carried over because the config has
         * no such fields, but the config's tracks already hold any track made from them.
         * References such as tracks, aspectRatios and the nested configs are shared with the
         * source config, not copied.
         */
        public PlayerConfigBuilder(final PlayerConfig config) {
            if (config == null) {
                return;
            }
            looping = config.looping;
            autoplay = config.autoplay;
            startOffset = config.startOffset;
            volume = config.volume;
            muted = config.muted;
            showProgress = config.showProgress;
            showControls = config.showControls;
            zoom = config.zoom;
            scaleMode = config.scaleMode;
            allowSeek = config.allowSeek;
            tracks = config.tracks;
            language = config.language;
            maxBitrate = config.maxBitrate;
            endScreen = config.endScreen;
            shareConfig = config.shareConfig;
            aspectRatios = config.aspectRatios;
            skin = config.skin;
            adConfig = config.adConfig;
            fullscreen = config.fullscreen;
            preload = config.preload;
            advertisingConfig = config.advertisingConfig;
            ads = config.ads;
        }

        /**
         * The array is kept by reference. build() replaces it with a new array only when 1.0 must
         * be inserted; otherwise the caller's array becomes the config's array.
         */
        public PlayerConfigBuilder setAspectRatios(final double[] aspectRatios) {
            this.aspectRatios = aspectRatios;
            return this;
        }

        /**
         * A non-null list takes precedence over sourceUrl and label at construction and is used as
         * is, even when empty.
         */
        public PlayerConfigBuilder setTracks(final List<MediaItem> tracks) {
            this.tracks = tracks;
            return this;
        }
        public PlayerConfigBuilder setMaxBitrate(final Integer maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public PlayerConfigBuilder setLanguage(final String language) {
            this.language = language;
            return this;
        }

        public PlayerConfigBuilder setAllowSeek(final Boolean allowSeek) {
            this.allowSeek = allowSeek;
            return this;
        }


        public PlayerConfigBuilder setEndScreen(final EndScreenConfig endScreen) {
            this.endScreen = endScreen;
            return this;
        }

        public PlayerConfigBuilder setMuted(final Boolean muted) {
            this.muted = muted;
            return this;
        }

        public PlayerConfigBuilder setShareConfig(final ShareConfig shareConfig) {
            this.shareConfig = shareConfig;
            return this;
        }


        public PlayerConfigBuilder setScaleMode(final String scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public PlayerConfigBuilder setZoom(final Integer zoom) {
            this.zoom = zoom;
            return this;
        }

        public PlayerConfigBuilder setAdConfig(final ControlsVisibility adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * Primitive, so there is no unset state: a copy builder carries over the previous value,
         * and a new builder starts at false.
         */
        public PlayerConfigBuilder setPreload(final boolean preload) {
            this.preload = preload;
            return this;
        }

        public PlayerConfigBuilder setSkin(final PlayerSkin skin) {
            this.skin = skin;
            return this;
        }

        public PlayerConfigBuilder setFullscreen(final Boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public PlayerConfigBuilder setAutoplay(final Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public PlayerConfig build() {
            // Make sure 1.0 is among the aspect ratios, placed before the first larger value
            if (aspectRatios != null) {
                // The check uses exact equality, so a value such as 0.9999999 does not count as
                // 1.0.
                boolean hasAspectRatio = false;
                for (double value : aspectRatios) {
                    if (value == 1D) {
                        hasAspectRatio = true;
                        break;
                    }
                }
                if (!hasAspectRatio) {
                    // One extra slot for the inserted 1.0; offset becomes 1 once the insertion
                    // happens, so every later value shifts one place to the right.
                    double[] aspectRatios = new double[this.aspectRatios.length + 1];
                    int offset = 0;
                    boolean hasRegularAR = false;
                    for (int i = 0; i < this.aspectRatios.length; i++) {
                        double value = this.aspectRatios[i];
                        // The 1.0 goes before the first value above 1.0 in array order, not sorted
                        // order: {2.0, 0.5} becomes {1.0, 2.0, 0.5}.
                        if (value > 1D && !hasRegularAR) {
                            hasRegularAR = true;
                            // Example {0.5, 1.5, 2.0}: at i=1 the 1.0 lands in slot 1 and 1.5
                            // moves to slot 2, giving {0.5, 1.0, 1.5, 2.0}.
                            aspectRatios[i + offset++] = 1D;
                        }
                        aspectRatios[i + offset] = value;
                    }
                    // No value exceeded 1.0, so the spare last slot still holds 0 and takes the
                    // 1.0: {0.5, 0.75} gives {0.5, 0.75, 1.0}, and an empty array gives {1.0}.
                    if (!hasRegularAR) {
                        aspectRatios[aspectRatios.length - 1] = 1D;
                    }
                    // The builder keeps the normalized array, so a repeated build() finds 1.0 and
                    // leaves it alone; the caller's original array is not written to.
                    this.aspectRatios = aspectRatios;
                }
            }
            // A null list skips normalization and stays null, so getAspectRatios later falls back
            // to ASPECT_RATIO_OPTIONS.
            return new PlayerConfig(this);
        }

        public PlayerConfigBuilder setVolume(final Integer volume) {
            this.volume = volume;
            return this;
        }

        public PlayerConfigBuilder setShowControls(final Boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public PlayerConfigBuilder setShowProgress(final Boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        /**
         * Used only when no track list is set at construction time; see the constructor.
         */
        public PlayerConfigBuilder setSourceUrl(final String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        /**
         * Becomes the label of the generated track; it has no effect without a source URL or when
         * tracks are set.
         */
        public PlayerConfigBuilder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public PlayerConfigBuilder setLooping(Boolean looping) {
            this.looping = looping;
            return this;
        }

        public PlayerConfigBuilder setStartOffset(Integer startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public PlayerConfigBuilder advertisingConfig(final AdvertisingConfig advertisingConfig) {
            this.advertisingConfig = advertisingConfig;
            return this;
        }

        /** The ads request the IMA plugin runs, converted from the advertising configuration. */
        public PlayerConfigBuilder ads(final AdsRequest ads) {
            this.ads = ads;
            return this;
        }

        /**
         * Static accessors that the private PlayerConfig constructor uses to read builder state;
         * advertisingConfig and ads have none and are read as fields directly.
         */
        private static PlayerSkin getSkin(PlayerConfigBuilder builder) {
            return builder.skin;
        }

        private static ControlsVisibility getAdConfig(PlayerConfigBuilder builder) {
            return builder.adConfig;
        }

        private static double[] getAspectRatios(PlayerConfigBuilder builder) {
            return builder.aspectRatios;
        }

        private static Boolean getFullscreen(PlayerConfigBuilder builder) {
            return builder.fullscreen;
        }

        private static boolean isPreload(PlayerConfigBuilder builder) {
            return builder.preload;
        }

        private static String getSourceUrl(PlayerConfigBuilder builder) {
            return builder.sourceUrl;
        }

        private static String getLabel(PlayerConfigBuilder builder) {
            return builder.label;
        }

        private static Boolean getLooping(PlayerConfigBuilder builder) {
            return builder.looping;
        }

        private static Boolean getAutoplay(PlayerConfigBuilder builder) {
            return builder.autoplay;
        }

        private static Integer getStartOffset(PlayerConfigBuilder builder) {
            return builder.startOffset;
        }

        private static Integer getVolume(PlayerConfigBuilder builder) {
            return builder.volume;
        }

        private static Boolean getMuted(PlayerConfigBuilder builder) {
            return builder.muted;
        }

        private static Boolean getShowProgress(PlayerConfigBuilder builder) {
            return builder.showProgress;
        }

        private static Boolean getShowControls(PlayerConfigBuilder builder) {
            return builder.showControls;
        }

        private static Integer getZoom(PlayerConfigBuilder builder) {
            return builder.zoom;
        }

        private static String getScaleMode(PlayerConfigBuilder builder) {
            return builder.scaleMode;
        }

        private static Boolean getAllowSeek(PlayerConfigBuilder builder) {
            return builder.allowSeek;
        }

        private static List<MediaItem> getTracks(PlayerConfigBuilder builder) {
            return builder.tracks;
        }

        private static String getLanguage(PlayerConfigBuilder builder) {
            return builder.language;
        }

        private static Integer getMaxBitrate(PlayerConfigBuilder builder) {
            return builder.maxBitrate;
        }

        private static EndScreenConfig getEndScreen(PlayerConfigBuilder builder) {
            return builder.endScreen;
        }

        private static ShareConfig getShareConfig(PlayerConfigBuilder builder) {
            return builder.shareConfig;
        }
    }
}
