package com.belrozo.annotate.popup.menubar;

import com.belrozo.annotate.popup.BaseToolbarPopup;

/**
 * The annotation toolbar's shape menu: the colour it shows, the colour new shapes get, and its
 * colour popup while one is open.
 */
public class ShapeMenuBar {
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
