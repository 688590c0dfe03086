package com.quarofen.app.chat.model;

import java.io.Serializable;

/** A picked PDF in the chat's PDF dialog: its name, its path and whether it is ticked. */
public class Pdf implements Serializable {
    private String name;
    private String path;
    private boolean selected;

    public Pdf(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
