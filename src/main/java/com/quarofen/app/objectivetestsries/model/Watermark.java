package com.quarofen.app.objectivetestsries.model;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

/** The text stamped across each page of a generated PDF, with its font, size, style, colour and angle. */
public class Watermark {
    private String watermarkText;
    private Font.FontFamily fontFamily = Font.FontFamily.HELVETICA;
    private int textSize = 50;
    private int fontStyle = Font.NORMAL;
    private BaseColor textColor = BaseColor.LIGHT_GRAY;
    private int rotationAngle = 45;

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public Font.FontFamily getFontFamily() {
        return fontFamily;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public BaseColor getTextColor() {
        return textColor;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }
}
