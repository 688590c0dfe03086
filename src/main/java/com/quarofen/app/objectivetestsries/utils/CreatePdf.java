package com.quarofen.app.objectivetestsries.utils;

import android.os.AsyncTask;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfWriter;
import com.quarofen.app.objectivetestsries.model.ImageToPDFOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.listener.StatusListener;

/**
 * Builds one PDF from the options' images, one image per page in their order, in the background,
 * then tells the listener (on the main thread) whether it worked and where the file is:
 * homePath + outFileName + ".pdf". Pages take the options' size, colour and margins; images keep
 * their aspect ratio inside the margins unless the scale type is "stretch_image"; a border, page
 * numbers ("Page N of M") and a watermark are added when the options ask for them.
 */
public class CreatePdf extends AsyncTask<Void, Void, Boolean> {
    private final ImageToPDFOptions options;
    private final String path;
    private final StatusListener listener;

    public CreatePdf(ImageToPDFOptions options, String homePath, StatusListener listener) {
        this.options = options;
        this.path = homePath + options.getOutFileName() + ".pdf";
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File out = new File(path);
        if (out.getParentFile() != null && !out.getParentFile().exists() && !out.getParentFile().mkdirs()) {
            return false;
        }
        Rectangle pageSize = PageSize.getRectangle(options.getPageSize());
        pageSize.setBackgroundColor(new BaseColor(options.getPageColor()));
        Document document = new Document(pageSize, options.getMarginLeft(), options.getMarginRight(),
                options.getMarginTop(), options.getMarginBottom());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            PdfWriter writer = PdfWriter.getInstance(document, stream);
            if (options.isWatermarkAdded()) {
                WatermarkPageEvent event = new WatermarkPageEvent();
                event.setWatermark(options.getWatermark());
                writer.setPageEvent(event);
            }
            document.open();
            ArrayList<String> images = options.getImagesUri();
            for (int i = 0; i < images.size(); i++) {
                Image image = Image.getInstance(images.get(i));
                float width = pageSize.getWidth() - options.getMarginLeft() - options.getMarginRight();
                float height = pageSize.getHeight() - options.getMarginTop() - options.getMarginBottom();
                if ("stretch_image".equals(options.getImageScaleType())) {
                    image.scaleAbsolute(width, height);
                } else {
                    image.scaleToFit(width, height);
                }
                if (options.getBorderWidth() > 0) {
                    image.setBorder(Rectangle.BOX);
                    image.setBorderWidth(options.getBorderWidth());
                }
                image.setAbsolutePosition(options.getMarginLeft() + (width - image.getScaledWidth()) / 2,
                        options.getMarginBottom() + (height - image.getScaledHeight()) / 2);
                document.add(image);
                if (options.getPageNumStyle() != null) {
                    ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                            new Phrase("Page " + (i + 1) + " of " + images.size(), new Font(Font.FontFamily.HELVETICA, 10)),
                            pageSize.getWidth() / 2, Math.max(options.getMarginBottom() / 2f, 10), 0);
                }
                document.newPage();
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.onResult(result, path);
    }
}
