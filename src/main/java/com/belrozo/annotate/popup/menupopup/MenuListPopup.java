package com.belrozo.annotate.popup.menupopup;

/**
 * The annotation toolbar's list popup; only its selection listener is referenced here.
 */
public class MenuListPopup {
    public interface OnPopupFuncSelectedListener {
        void onPopupFuncSelect(int value, int type);
    }
}
