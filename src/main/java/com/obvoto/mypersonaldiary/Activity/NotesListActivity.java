/*
 * Lists every stored note in a RecyclerView, loaded from the database when the screen is created.
 * A tap opens the note in DisplayNote. A long press asks for confirmation, then removes the note
 * from the adapter, the database and the backing list. The floating button opens AddNote and
 * closes this screen, and AddNote starts a new list after saving, so the list is reloaded rather
 * than updated in place.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obvoto.mypersonaldiary.Adapter.NotesAdapter;
import com.obvoto.mypersonaldiary.Constants.Constants;
import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.R;
import com.obvoto.mypersonaldiary.RecyclerTouchListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class NotesListActivity extends AppCompatActivity {


    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recyclerView;
    NotesAdapter adapter;
    /**
     * Backing list used for tap lookups. getallnotes replaces it with the database result, so tap
     * positions index into that result.
     */
    ArrayList<Notes> onlist;
    Context mContext;
    /**
     * The long-pressed position is kept in a field because the Yes handler runs later, after
     * onLongClick has returned.
     */
    int position1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);

        Initialising();
        getSupportActionBar().setTitle("All Notes");
        getSupportActionBar().setIcon(R.drawable.actionbaricon);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Notes notes = onlist.get(position);
                Intent mintent = new Intent(NotesListActivity.this,DisplayNote.class);
                // Notes is passed as an extra under the key that DisplayNote reads back.
                mintent.putExtra(Constants.noteskey,notes);
                startActivity(mintent);

            }

            @Override
            public void onLongClick(View view, int position) {
                position1 = position;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotesListActivity.this);
                alertDialog.setTitle("Confirm Delete...");
                alertDialog.setMessage("Are you sure you want delete this?");

                alertDialog.setIcon(R.drawable.alertpic);

                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                adapter.deleteItem(position1);
                                Notes note = onlist.get(position1);
                                deletenote(note);
                                Toasty.success(NotesListActivity.this, "Successfully Deleted!", Toast.LENGTH_SHORT, true).show();
                            }
                        });

                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toasty.error(NotesListActivity.this, "Deletetion Canceled", Toast.LENGTH_SHORT, true).show();
                                // Cancelling only closes the dialog; nothing is removed.
                                dialog.cancel();
                            }
                        });

                alertDialog.show();
            }

            // Deletes from the database first, then from onlist, then refreshes the adapter. If
            // the database does not open, the list is left unchanged.
            private void deletenote(Notes object) {
                DbQuery db = DbQuery.getIntance(mContext);
                db.open();
                if (db.isDBOpen()) {
                    db.deletenote(object);
                    onlist.remove(object);
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NotesListActivity.this, AddNote.class);
                startActivity(intent);
                // Closing here matters because AddNote starts a new list after saving, so only one
                // list screen stays in the stack.
                finish();
            }
        });
    }

    private void Initialising() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_notification);

        // A fixed size lets the RecyclerView skip resizing itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        onlist = new ArrayList<>();
        adapter = new NotesAdapter(this, onlist);
        recyclerView.setAdapter(adapter);
        // Notes are loaded after the adapter is attached, so the first draw already shows the
        // database contents.
        getallnotes();

    }

    private void getallnotes() {
        DbQuery db = DbQuery.getIntance(this);
        db.open();
        if (db.isDBOpen()) {
            onlist = db.getallnotes();
            // Clearing first makes the adapter hold exactly the rows just read, with no duplicates
            // from earlier loads.
            adapter.clearAdapter();
            adapter.addList(onlist);

        }
    }
}
