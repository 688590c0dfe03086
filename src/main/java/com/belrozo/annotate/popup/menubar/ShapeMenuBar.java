package com.belrozo.annotate.popup.menubar;

/**
 * The annotation toolbar's shape menu: the colour it shows, the colour new shapes get, and its
 * colour popup while one is open (the same state as the note menu's).
 */
public class ShapeMenuBar extends NoteMenuBar {
}
