/*
 * Holds a name, a size kept as text and a URL for one item, with plain accessors.
 */
package com.quarofen.app.model;

import java.io.Serializable;

public class EncryptedUrl implements Serializable {
    private String name;
    private String size;

    private String url;

    public String getSize() {
        return this.size;
    }

    /**
     * The title accessors read and write the name field, so there is no separate title value.
     */
    public String getTitle() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
