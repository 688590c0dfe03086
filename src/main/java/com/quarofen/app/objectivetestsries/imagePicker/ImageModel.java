package com.quarofen.app.objectivetestsries.imagePicker;

import android.os.Parcel;
import android.os.Parcelable;

/** One picked image: the path of its copy in the app's storage. Handed back by ImagesActivity. */
public class ImageModel implements Parcelable {
    private final String image;

    public ImageModel(String image) {
        this.image = image;
    }

    protected ImageModel(Parcel in) {
        image = in.readString();
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
