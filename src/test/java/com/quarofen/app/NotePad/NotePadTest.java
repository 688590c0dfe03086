package com.quarofen.app.NotePad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.quarofen.app.R;
import com.quarofen.app.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notes.db.NotesDatabase;

/** A note written in the player's note pad is saved under a title and listed afterwards. */
@RunWith(RobolectricTestRunner.class)
public class NotePadTest {

    @Test
    public void aNoteIsSavedUnderItsTitleAndListed() {
        NotePad pad = Robolectric.buildActivity(NotePad.class).setup().get();
        ((EditText) pad.findViewById(R.id.notes_text)).setText("Article 14: equality before law");
        pad.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        assertTrue(new NotesDatabase(pad).getAllNotes().isEmpty());

        ((EditText) dialog.findViewById(R.id.title_name)).setText("Polity");
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals("", ((EditText) pad.findViewById(R.id.notes_text)).getText().toString());
        assertEquals("Article 14: equality before law", new NotesDatabase(pad).getAllNotes().get(0).getNotes());

        NotesList list = Robolectric.buildActivity(NotesList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(list.findViewById(R.id.notes_recycler)).contains("Polity"));
    }

    @Test
    public void updateUserWritesTheColumnsTheTableHas() {
        NotesDatabase db = new NotesDatabase(Robolectric.buildActivity(NotesList.class).setup().get());
        db.insertNote("body", "title");
        assertTrue(db.updateUser("Meera", "9876543210"));
    }
}
