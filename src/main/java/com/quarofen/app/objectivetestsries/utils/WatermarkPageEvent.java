/*
 * Stamps one styled, rotated line of text at the centre of every PDF page as that page is
 * finished. setWatermark builds the Phrase from the model's text, font family, size, style and
 * colour, and onEndPage draws it. setWatermark has to be called before the first page ends,
 * because onEndPage reads both fields.
 */
package com.quarofen.app.objectivetestsries.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.quarofen.app.objectivetestsries.model.Watermark;

public class WatermarkPageEvent extends PdfPageEventHelper {

    private Watermark watermark;
    /**
     * Cached by setWatermark so that each page end reuses one Phrase and does not rebuild the
     * Font.
     */
    private Phrase phrase;

    public Watermark getWatermark() {
        return watermark;
    }

    public void setWatermark(Watermark model){
        watermark = model;
        phrase = new Phrase(watermark.getWatermarkText(),
                new Font(watermark.getFontFamily(), watermark.getTextSize(),
                        watermark.getFontStyle(), watermark.getTextColor()));
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        float x, y;
        PdfContentByte canvas = writer.getDirectContent();
        // The centre is the midpoint of each edge pair; a page with left 0, right 595, bottom 0
        // and top 842 gives x 297.5 and y 421.
        x = (document.getPageSize().getLeft() + document.getPageSize().getRight()) / 2;
        y = (document.getPageSize().getTop() + document.getPageSize().getBottom()) / 2;
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, phrase, x, y, watermark.getRotationAngle());
    }
}
