package app.player.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A track of the player's configuration: its URL and label. */
public class MediaItem implements Parcelable {
    public final String url;
    public final String label;

    private MediaItem(String url, String label) {
        this.url = url;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(label);
    }

    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel.readString(), parcel.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public static class MediaItemBuilder {
        private String url;
        private String label;

        public MediaItemBuilder url(String url) {
            this.url = url;
            return this;
        }

        public MediaItemBuilder label(String label) {
            this.label = label;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(url, label);
        }
    }
}
