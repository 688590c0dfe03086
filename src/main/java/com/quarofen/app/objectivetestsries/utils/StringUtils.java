package com.quarofen.app.objectivetestsries.utils;

import android.os.Environment;

/** Text helpers of the answer-sheet PDF maker: where PDFs go unless the user chose a folder. */
public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    /** &lt;external storage&gt;/PDFfiles/, the folder whose Images subfolder holds the compressed pages. */
    public String getDefaultStorageLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFfiles/";
    }
}
