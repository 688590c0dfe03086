/*
 * Holds the immutable settings for the screen shown when playback ends: title, click and play
 * actions, countdown length and next-up text. Values are gathered in the nested builder, and the
 * private constructor, reached through build(), copies them into final fields. Getters fill in
 * defaults for unset values when they are read rather than when the object is built, so the public
 * fields themselves can still be null. Parceling goes through EndScreenJsonConverter: the whole
 * object travels as one JSON string and is rebuilt from that string on the reading side.
 */
package app.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import player.bridge.EndScreenJsonConverter;

import org.json.JSONException;

public final class EndScreenConfig implements Parcelable {
    /**
     * Action names; getClickAction falls back to ACTION_NONE and getPlayAction to ACTION_PLAY when
     * the builder never set a value.
     */
    public static final String ACTION_HIDE = "hide";
    public static final String ACTION_SHOW = "show";
    public static final String ACTION_NONE = "none";
    public static final String ACTION_AUTOPLAY = "autoplay";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_LINK = "link";
    /**
     * Public fields hold exactly what the builder had, nulls included; read through the getters to
     * get the defaults applied.
     */
    public final String clickAction;
    public final String title;
    public final String nextUpText;
    public final Integer countdownSeconds;
    public final String playAction;

    private EndScreenConfig(final EndScreenConfigBuilder builder) {
        title = EndScreenConfigBuilder.getTitle(builder);
        clickAction = EndScreenConfigBuilder.getClickAction(builder);
        playAction = EndScreenConfigBuilder.getPlayAction(builder);
        countdownSeconds = EndScreenConfigBuilder.getCountdownSeconds(builder);
        nextUpText = EndScreenConfigBuilder.getNextUpText(builder);
    }

    @Deprecated
    public String getNextUpText() {
        return nextUpText;
    }

    public Integer getCountdownSeconds() {
        // An unset countdown reads as 10; a value that was set explicitly, including 0 or a
        // negative number, is returned unchanged.
        return countdownSeconds != null ? countdownSeconds : 10;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayAction() {
        return playAction != null ? playAction : ACTION_PLAY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClickAction() {
        return clickAction != null ? clickAction : ACTION_NONE;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Only the JSON string is written, so anything the converter leaves out of its JSON does
        // not survive the trip; createFromParcel must read exactly one string to stay in step.
        parcel.writeString(new EndScreenJsonConverter().toJson(this).toString());
    }

    public static final Parcelable.Creator<app.player.config.EndScreenConfig> CREATOR = new Parcelable.Creator<app.player.config.EndScreenConfig>() {
        @Override
        public app.player.config.EndScreenConfig createFromParcel(final Parcel parcel) {
            EndScreenJsonConverter converter = new EndScreenJsonConverter();
            String rawJson = parcel.readString();
            // Start from a default instance so that a JSONException during parsing still returns
            // an object rather than null; the exception is only printed, and the caller gets
            // defaults instead of the sent values.
            app.player.config.EndScreenConfig instance = new EndScreenConfigBuilder().build();
            try {
                instance = converter.fromJson(rawJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }

        @Override
        public app.player.config.EndScreenConfig[] newArray(final int size) {
            return new EndScreenConfig[size];
        }
    };

    public static class EndScreenConfigBuilder {
        private String title;
        private Integer countdownSeconds;
        private String clickAction;
        /**
         * Unlike the other builder fields, this one starts non-null, so nextUpText keeps this text
         * unless setNextUpText replaces it, which may also set it to null.
         */
        private String nextUpText = "Next Up in xx";
        private String playAction;

        public EndScreenConfigBuilder() {
        }

        @Deprecated
        public EndScreenConfigBuilder setNextUpText(final String nextUpText) {
            this.nextUpText = nextUpText;
            return this;
        }

        public EndScreenConfigBuilder setCountdownSeconds(final Integer countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
            return this;
        }

        public EndScreenConfig build() {
            return new EndScreenConfig(this);
        }

        public EndScreenConfigBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public EndScreenConfigBuilder setPlayAction(final String playAction) {
            this.playAction = playAction;
            return this;
        }

        public EndScreenConfigBuilder setClickAction(final String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        /**
         * Static accessors that the private EndScreenConfig constructor uses to read builder
         * state; each one returns the raw field with no default applied.
         */
        private static String getTitle(EndScreenConfigBuilder endScreenConfigBuilder) {
            return endScreenConfigBuilder.title;
        }

        private static String getClickAction(EndScreenConfigBuilder endScreenConfigBuilder) {
            return endScreenConfigBuilder.clickAction;
        }

        private static String getPlayAction(EndScreenConfigBuilder endScreenConfigBuilder) {
            return endScreenConfigBuilder.playAction;
        }

        private static Integer getCountdownSeconds(EndScreenConfigBuilder endScreenConfigBuilder) {
            return endScreenConfigBuilder.countdownSeconds;
        }

        private static String getNextUpText(EndScreenConfigBuilder endScreenConfigBuilder) {
            return endScreenConfigBuilder.nextUpText;
        }
    }
}
