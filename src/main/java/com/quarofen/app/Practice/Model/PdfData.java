package com.quarofen.app.Practice.Model;

import java.io.Serializable;
import java.util.ArrayList;

/** The PDFs of an exam-prep list (layer 3 of the "pdf" tiles). */
public class PdfData {
    /** The reply's data: the PDFs under "list". */
    public static class PdfListData implements Serializable {
        private ArrayList<PdfList> list;

        public ArrayList<PdfList> getList() {
            return list;
        }
    }

    /** One PDF: title, description, file and thumbnail URLs, and whether it is locked ("1"). */
    public static class PdfList implements Serializable {
        private String title;
        private String description;
        private String file_url;
        private String thumbnail_url;
        private String is_locked;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public String getIs_locked() {
            return is_locked;
        }
    }
}
