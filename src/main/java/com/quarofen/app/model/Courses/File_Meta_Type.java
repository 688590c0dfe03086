/*
 * Groups Curriculam.File_meta entries under one filetype string, and addFileMetaType creates the
 * list on first use.
 */
package com.quarofen.app.model.Courses;

import java.io.Serializable;
import java.util.ArrayList;

public class File_Meta_Type implements Serializable {
    public ArrayList<Curriculam.File_meta> fileMetaArrayList;
    public String filetype;

    public void addFileMetaType(Curriculam.File_meta file_meta) {
        // An empty list is replaced as well as a null one. For example, after
        // setFileMetaArrayList(x) with x empty, the added item goes into a new list and x stays
        // empty.
        if (this.fileMetaArrayList == null || this.fileMetaArrayList.size() <= 0) {
            this.fileMetaArrayList = new ArrayList<>();
        }
        this.fileMetaArrayList.add(file_meta);
    }

    public ArrayList<Curriculam.File_meta> getFileMetaArrayList() {
        return this.fileMetaArrayList;
    }

    public String getFiletype() {
        return this.filetype;
    }

    public void setFileMetaArrayList(ArrayList<Curriculam.File_meta> fileMetaArrayList) {
        this.fileMetaArrayList = fileMetaArrayList;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
