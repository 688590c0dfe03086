package com.belrozo.annotate.popup.menubar;

import com.belrozo.annotate.popup.BaseToolbarPopup;

/**
 * The annotation toolbar's note menu: the colour it shows, the colour new notes get, and its
 * colour popup while one is open.
 */
public class NoteMenuBar {
    public BaseToolbarPopup mColorPopup;
    private int showColor;
    private int shapeColor;

    public void setShowColor(int color) {
        showColor = color;
    }

    public void setShapeColor(int color) {
        shapeColor = color;
    }

    public int getShowColor() {
        return showColor;
    }

    public int getShapeColor() {
        return shapeColor;
    }
}
