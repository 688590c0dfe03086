package app.annotate.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrozo.annotate.popup.BaseToolbarPopup;
import com.belrozo.annotate.popup.menubar.NoteMenuBar;
import com.belrozo.annotate.popup.menubar.ShapeMenuBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorListenersTest {
    @Test
    public void pickedColourGoesToShownAndShapeColour() {
        NoteMenuBar note = new NoteMenuBar();
        new NoteColorListener(note).onPopupFuncSelect(0xFF0000, 0);
        assertEquals(0xFF0000, note.getShowColor());
        assertEquals(0xFF0000, note.getShapeColor());

        ShapeMenuBar shape = new ShapeMenuBar();
        shape.mColorPopup = new BaseToolbarPopup();
        new ShapeColorListener(shape).onPopupFuncSelect(0x00FF00, 1);
        assertEquals(0x00FF00, shape.getShapeColor());
        assertFalse(shape.mColorPopup.isShowing());
    }
}
