/*
 * Applies a color selected in a popup list to a shape menu bar: the color is set as both the shown
 * color and the shape color, and then the bar's color popup is dismissed unless that field is
 * null.
 */
package app.annotate.colors;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.menubar.ShapeMenuBar;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

public final class ShapeColorListener implements MenuListPopup.OnPopupFuncSelectedListener {
    public final ShapeMenuBar shapeMenuBar;

    public ShapeColorListener(ShapeMenuBar shapeMenuBar) {
        this.shapeMenuBar = shapeMenuBar;
    }

    @Override
    public final void onPopupFuncSelect(int color, int type) {
        ShapeMenuBar menuBar = this.shapeMenuBar;
        menuBar.setShowColor(color);
        menuBar.setShapeColor(color);
        BaseToolbarPopup popup = menuBar.mColorPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
