/*
 * Screen that fills four labels from a single Notes object passed in the starting Intent.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obvoto.mypersonaldiary.Constants.Constants;
import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.R;

/**
 * Read-only view of one note. It must be started with a Notes extra under Constants.noteskey, the
 * key NotesListActivity uses.
 */
public class DisplayNote extends AppCompatActivity {
    TextView mTextViewTittle,mTextViewDate,mTextViewTime,mTextViewNote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_note);

        Initialising();

        // The extra is read back as Serializable and cast, so the sender must put a Notes object
        // under this same key.
        Notes note = (Notes) getIntent().getSerializableExtra(Constants.noteskey);
        // The title bar shows the note's date text rather than its title.
        getSupportActionBar().setTitle(note.getDate());

        mTextViewTittle.setText(note.getTitle());
        mTextViewDate.setText(note.getDate());
        mTextViewTime.setText(note.getTime());
        mTextViewNote.setText(note.getNote());


    }

    private void Initialising() {
        mTextViewTittle = (TextView)findViewById(R.id.display_note_title_textview);
        mTextViewDate = (TextView)findViewById(R.id.display_note_date);
        mTextViewTime = (TextView)findViewById(R.id.display_note_time);
        mTextViewNote = (TextView)findViewById(R.id.display_note_note);
    }
}
