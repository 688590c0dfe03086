// Stand-in for the file-picker library (com.jaiselrahman:filepicker), which is not served: the
// members the chat screens call. Loading lists the device's documents with the configured
// suffixes from MediaStore and hands them to the callback.
package com.jaiselrahman.filepicker.loader;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;

public final class FileLoader {
    private FileLoader() {
    }

    public static void loadFiles(Activity activity, FileResultCallback callback, Configurations configs, boolean restart) {
        ArrayList<MediaFile> files = new ArrayList<>();
        try (Cursor c = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null) {
                    continue;
                }
                for (String suffix : configs.getSuffixes()) {
                    if (path.toLowerCase().endsWith("." + suffix.toLowerCase())) {
                        files.add(new MediaFile(new File(path).getName(), path));
                    }
                }
            }
        } catch (Exception e) {
            // no media store: no files
        }
        callback.onResult(files);
    }
}
