package com.quarofen.app.Utils;

/** Colours of the numbered badges in the study and exam-preparation lists. */
public class Const {
    /** Badge colours picked at random from index 1 to 6 (index 0 is the app's blue). */
    public static final int[] color = {0xFF1565C0, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B, 0xFF6D4C41};
    /** Badge colours of the study list, in turn by position. */
    public static final int[] studyColor = {0xFF3949AB, 0xFF00ACC1, 0xFFF4511E, 0xFF7CB342, 0xFFD81B60};
}
