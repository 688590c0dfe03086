/*
 * Shows every stored note in a vertical scrolling list. In onCreate it reads all notes from
 * NotesDatabase and hands that list, with this activity, to a NotesAdapter set on the
 * RecyclerView. The notes are read only in onCreate, so notes saved afterwards appear only once
 * the activity is created again.
 */
package com.quarofen.app.NotePad;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.NotePad.Model.Notes;
import com.quarofen.app.R;

import app.notes.db.NotesDatabase;
import app.notes.ui.NotesAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotesList extends AppCompatActivity {
    public RecyclerView notesRecycler;
    public NotesAdapter notesAdapter;
    public Button addButton;
    public boolean isLoading, hasData;
    public ProgressDialog progressDialog;
    public List<Notes> notesList=new ArrayList<>();
    public NotesDatabase notesStore = new NotesDatabase(this);

    public static int startIndex = 1;

    public Bitmap icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);



        notesRecycler= findViewById(R.id.notes_recycler);
        // Replaces the empty list from the field initializer; the adapter below receives this
        // returned list, not the initial one.
        notesList = notesStore.getAllNotes();

        notesRecycler.setLayoutManager(new LinearLayoutManager(this));
        notesAdapter =new NotesAdapter(notesList, this);
        notesRecycler.setAdapter(notesAdapter);



    }





}
