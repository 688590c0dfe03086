package com.quarofen.app.objectivetestsries.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/** File helpers of the answer-sheet PDF maker. */
public class FileUtils {
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /** The last image's file name without its extension ("" for no images). */
    public String getLastFileName(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return "";
        }
        String name = new File(paths.get(paths.size() - 1)).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Whether a PDF of that name already stands in the default storage folder. */
    public boolean isFileExist(String fileName) {
        return new File(StringUtils.getInstance().getDefaultStorageLocation(), fileName).exists();
    }
}
