// Stand-in for the file-picker library (com.jaiselrahman:filepicker), which is not served: the
// members the chat screens call. Loading lists the device's documents with the configured
// suffixes from MediaStore and hands them to the callback.
package com.jaiselrahman.filepicker.model;

import java.io.Serializable;

public class MediaFile implements Serializable {
    private final String name;
    private final String path;

    public MediaFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
