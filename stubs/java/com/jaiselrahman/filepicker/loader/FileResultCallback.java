// Stand-in for the file-picker library (com.jaiselrahman:filepicker), which is not served: the
// members the chat screens call. Loading lists the device's documents with the configured
// suffixes from MediaStore and hands them to the callback.
package com.jaiselrahman.filepicker.loader;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public interface FileResultCallback {
    void onResult(ArrayList<MediaFile> files);
}
