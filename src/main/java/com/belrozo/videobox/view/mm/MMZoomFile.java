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
    public String webID;
    public String fileName;
    public String ownerJid;
    public String reqId;
    public boolean pending;
    public int fileType;
    public int fileStorageSource;
    public String locationLink;
    public String fileIntegrationUrl;
    public int fileIntegrationType;
    public boolean fileIntegrationThirdFileStorage;
    public boolean integrationType;
    public boolean whiteboardPreview;
    public String whiteboardLink;
    public long timeStamp;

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

    public String getWebID() {
        return webID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOwnerJid() {
        return ownerJid;
    }

    public String getReqId() {
        return reqId;
    }

    public boolean isPending() {
        return pending;
    }

    public int getFileType() {
        return fileType;
    }

    public int getFileStorageSource() {
        return fileStorageSource;
    }

    public String getLocationLink() {
        return locationLink;
    }

    public String getFileIntegrationUrl() {
        return fileIntegrationUrl;
    }

    public int getFileIntegrationType() {
        return fileIntegrationType;
    }

    public boolean getFileIntegrationThirdFileStorage() {
        return fileIntegrationThirdFileStorage;
    }

    public boolean isIntegrationType() {
        return integrationType;
    }

    public boolean isWhiteboardPreview() {
        return whiteboardPreview;
    }

    public String getWhiteboardLink() {
        return whiteboardLink;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
