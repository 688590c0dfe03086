package com.quarofen.app.objectivetestsries.model;

import java.util.ArrayList;

/**
 * How CreatePdf turns images into one PDF: the images (one per page, in order), page size and
 * colour, margins, border, scaling, page numbers, an optional watermark and the output name.
 */
public class ImageToPDFOptions {
    private ArrayList<String> imagesUri;
    private String outFileName;
    private String pageSize = "A4";
    private int pageColor = -1;
    private int borderWidth;
    private String qualityString;
    private boolean passwordProtected;
    private String masterPwd;
    private boolean watermarkAdded;
    private Watermark watermark;
    private String imageScaleType;
    private String pageNumStyle;
    private int marginTop, marginBottom, marginRight, marginLeft;

    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setQualityString(String qualityString) {
        this.qualityString = qualityString;
    }

    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public String getMasterPwd() {
        return masterPwd;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public boolean isWatermarkAdded() {
        return watermarkAdded;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public String getPageNumStyle() {
        return pageNumStyle;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public void setMargins(int top, int bottom, int right, int left) {
        marginTop = top;
        marginBottom = bottom;
        marginRight = right;
        marginLeft = left;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginLeft() {
        return marginLeft;
    }
}
