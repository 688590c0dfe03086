/*
 * Holds a note's body and title as two public strings, set by the constructor or setters; the
 * constructor takes the body first, then the title.
 */
package com.quarofen.app.NotePad.Model;

public class Notes {
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNotes_title(String notes_title) {
        this.notes_title = notes_title;
    }

    public String getNotes() {
        return notes;
    }

    public String getNotes_title() {
        return notes_title;
    }

    public String notes_title, notes;
    public Notes(String notes , String notes_title){
        this.notes = notes;
        this.notes_title = notes_title;

    }
}
