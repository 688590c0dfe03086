/*
 * Lets the user type a note body and save it under a title chosen in a pop-up dialog. The save
 * button opens the dialog. Its save handler joins the typed title with the dialog's tag text,
 * stores body and title through NotesDatabase.insertNote, and clears the editor. onCreate must run
 * before the dialog is used, because it binds notesText and creates notesStore, and the dialog's
 * handler reads both.
 */
package com.quarofen.app.NotePad;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;

import app.notes.db.NotesDatabase;

public class NotePad extends AppCompatActivity {
    public Button saveButton;
    public EditText notesText;
    public Button filesButton;
    public NotesDatabase notesStore;
    public com.google.android.material.bottomsheet.BottomSheetDialog dialogHelper;
    public String noteTitle;
    public String noteBody;

    /**
     * Static entry point that only forwards to the private dialog builder; the save button's
     * listener calls it with this activity.
     */
    public static void openCreateNoteDialog(NotePad activity) {
        activity.showCreateNoteDialog();
    }

    private void showCreateNoteDialog() {
        // Inflating against the content root with attachToRoot false gives the dialog view proper
        // layout parameters without adding it to the activity's own screen.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_bottom_dialog, viewGroup, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        final EditText editText = (EditText) dialogView.findViewById(R.id.title_name);
        final TextView textView = (TextView) dialogView.findViewById(R.id.pdp_tag);

        Button btnCancel = (Button) dialogView.findViewById(R.id.cancel_button);
        Button btnSave = (Button) dialogView.findViewById(R.id.submit_button);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its name, this holds the body text from the main editor; it becomes the
                // first argument of insertNote.
                String title = notesText.getText().toString();
                // The stored title is the typed text followed directly by the tag view's text,
                // with no separator; for example, "Ch1" and a tag of "A" give "Ch1A".
                String mainTile = editText.getText().toString() + textView.getText().toString();
                // Only the typed part is checked, and only for being exactly empty: a title of
                // spaces passes, and an empty body is accepted.
                if (editText.getText().toString().equals("")){
                    Toast.makeText(NotePad.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NotePad.this, "Successfully Created" + mainTile, Toast.LENGTH_SHORT).show();
                    // The note is stored before the dialog closes and the editor is cleared, so
                    // the body is read while it is still filled in.
                    notesStore.insertNote(title, mainTile);
                    alertDialog.dismiss();
                    notesText.setText("");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_pad);

        notesText = findViewById(R.id.notes_text);
        saveButton = findViewById(R.id.save_button);
        filesButton = findViewById(R.id.files_button);
        // Created here rather than lazily, because the dialog's save handler uses it without a
        // null check.
        notesStore = new NotesDatabase(this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateNoteDialog(NotePad.this);
            }
        });

        filesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after the first creation.
        Helper.checkXposed(this);

    }
}
