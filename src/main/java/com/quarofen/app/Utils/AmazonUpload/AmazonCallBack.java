/*
 * Declares the single callback that receives the list of uploaded-file records.
 */
package com.quarofen.app.Utils.AmazonUpload;

import com.quarofen.app.model.MediaFile;

import java.util.ArrayList;

public interface AmazonCallBack {
    void onS3UploadData(ArrayList<MediaFile> imageList);
}
