/*
 * Handles a popup selection by applying the selected color to a note menu bar, as both its shown
 * color and its shape color, and then dismissing the bar's color popup when the bar holds one.
 */
package app.annotate.colors;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.menubar.NoteMenuBar;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

public final class NoteColorListener implements MenuListPopup.OnPopupFuncSelectedListener {
    public final NoteMenuBar noteMenuBar;

    public NoteColorListener(NoteMenuBar noteMenuBar) {
        this.noteMenuBar = noteMenuBar;
    }

    @Override
    public final void onPopupFuncSelect(int color, int type) {
        NoteMenuBar menuBar = this.noteMenuBar;
        menuBar.setShowColor(color);
        menuBar.setShapeColor(color);
        BaseToolbarPopup popup = menuBar.mColorPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
