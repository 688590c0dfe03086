package com.belrozo.annotate.popup;

import android.widget.PopupWindow;

/**
 * Base of the annotation toolbar's popups.
 */
public class BaseToolbarPopup extends PopupWindow {
}
