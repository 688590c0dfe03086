package com.belrozo.videobox.view.mm;

/**
 * A file shared in a chat session, as the message and file views read it.
 */
public class MMZoomFile {
    public String whiteboardTitle;
    public boolean whiteboardPreviewAccess;
    public boolean fileDownloaded;
    public int fileTransferState;
    public String picturePreviewPath;
    public String localPath;

    public String getWhiteboardTitle() {
        return whiteboardTitle;
    }

    public boolean hasWhiteboardPreviewAccess() {
        return whiteboardPreviewAccess;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public int getFileTransferState() {
        return fileTransferState;
    }

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
