package com.quarofen.app.chat.model;

import java.io.Serializable;

/**
 * A PDF attachment of a chat: its link, file type and file name.
 */
public class Pdf implements Serializable {
    public String link;
    public String file_type;
    public String file_info;

    public Pdf() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_info() {
        return file_info;
    }

    public void setFile_info(String file_info) {
        this.file_info = file_info;
    }
}
