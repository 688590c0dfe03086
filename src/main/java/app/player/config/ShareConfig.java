/*
 * Holds immutable share settings (URL, text, title and target names), built through the nested
 * ShareConfigBuilder, whose values the private constructor copies into final fields. Title and
 * targets fall back to defaults in their getters when unset, while URL and text are returned as
 * stored and may be null. Parceling sends the whole object as one JSON string produced by
 * ShareJsonConverter and rebuilds it from that string, falling back to an empty config if parsing
 * throws.
 */
package app.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import player.bridge.ShareJsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class ShareConfig implements Parcelable {
    /**
     * Returned by getTargets when none were set; the same list instance goes to every such caller,
     * so a change to it affects all of them.
     */
    private static final List<String> DEFAULT_SHARE_TARGETS = new ArrayList<String>() {{
        add("facebook");
        add("twitter");
        add("email");
    }};
    public final String shareUrl;
    public final String shareTitle;
    public final List<String> targets;
    public final String shareText;

    private ShareConfig(final ShareConfigBuilder builder) {
        shareUrl = ShareConfigBuilder.getUrl(builder);
        shareText = ShareConfigBuilder.getText(builder);
        shareTitle = ShareConfigBuilder.getTitle(builder);
        targets = ShareConfigBuilder.getTargets(builder);
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareTitle() {
        // An unset title reads as "Share Video"; an empty string that was set explicitly is kept.
        return shareTitle != null ? shareTitle : "Share Video";
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getTargets() {
        // A non-null list is returned as given, even when empty, so an empty list does not fall
        // back to the defaults.
        return targets != null ? targets : DEFAULT_SHARE_TARGETS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Only the JSON string is written; CREATOR must read back exactly one string to stay in
        // step.
        parcel.writeString(new ShareJsonConverter().toJson(this).toString());
    }

    public static final Parcelable.Creator<ShareConfig> CREATOR = new Parcelable.Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(final Parcel parcel) {
            ShareJsonConverter converter = new ShareJsonConverter();
            String rawJson = parcel.readString();
            // A pre-built empty config, returned if fromJson throws a JSONException; the exception
            // is only printed, so the sent values are lost in that case.
            ShareConfig instance = new ShareConfigBuilder().build();
            try {
                instance = converter.fromJson(rawJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }

        @Override
        public ShareConfig[] newArray(final int size) {
            return new ShareConfig[size];
        }
    };

    /**
     * Setters store references without copying or validation and return this for chaining; the
     * list given to setTargets is the same object the config later exposes.
     */
    public static class ShareConfigBuilder {
        private String url;
        private String text;
        private String title;
        private List<String> targets;

        public ShareConfigBuilder() {
        }

        public ShareConfig build() {
            return new ShareConfig(this);
        }

        public ShareConfigBuilder setText(final String text) {
            this.text = text;
            return this;
        }

        public ShareConfigBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public ShareConfigBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public ShareConfigBuilder setTargets(final List<String> targets) {
            this.targets = targets;
            return this;
        }

        /**
         * Static accessors that the private ShareConfig constructor uses to read builder state,
         * with no defaults applied.
         */
        private static String getUrl(ShareConfigBuilder shareConfigBuilder) {
            return shareConfigBuilder.url;
        }

        private static String getText(ShareConfigBuilder shareConfigBuilder) {
            return shareConfigBuilder.text;
        }

        private static String getTitle(ShareConfigBuilder shareConfigBuilder) {
            return shareConfigBuilder.title;
        }

        private static List<String> getTargets(ShareConfigBuilder shareConfigBuilder) {
            return shareConfigBuilder.targets;
        }
    }
}
