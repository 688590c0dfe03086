package com.quarofen.app.model.Courses;

import java.io.Serializable;

/** Gson data class: one daily-dose tile (the screen type NordeNix opens, its title and icon). */
public class NordeNixMenu implements Serializable {
    private String id;
    private String title;
    private String type;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
