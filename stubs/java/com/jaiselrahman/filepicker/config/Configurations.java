// Stand-in for the file-picker library (com.jaiselrahman:filepicker), which is not served: the
// members the chat screens call. Loading lists the device's documents with the configured
// suffixes from MediaStore and hands them to the callback.
package com.jaiselrahman.filepicker.config;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public class Configurations {
    final String[] suffixes;
    final int maxSelection;

    Configurations(Builder b) {
        suffixes = b.suffixes;
        maxSelection = b.maxSelection;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public static class Builder {
        private String[] suffixes = new String[0];
        private int maxSelection = -1;

        public Builder setCheckPermission(boolean check) {
            return this;
        }

        public Builder setSelectedMediaFiles(ArrayList<MediaFile> selected) {
            return this;
        }

        public Builder setShowFiles(boolean show) {
            return this;
        }

        public Builder setShowImages(boolean show) {
            return this;
        }

        public Builder setShowVideos(boolean show) {
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes;
            return this;
        }

        public Builder setMaxSelection(int max) {
            this.maxSelection = max;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
