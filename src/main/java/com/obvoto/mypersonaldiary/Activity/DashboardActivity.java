/*
 * Home screen with three tappable panels that open the profile, add-note and note-list screens.
 * Each panel starts its screen without finishing this one, so pressing back there returns here.
 * The back key on this screen is caught and replaced by an exit confirmation, so the screen closes
 * only after the user answers Yes.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvoto.mypersonaldiary.R;
import com.tomer.fadingtextview.FadingTextView;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
   RelativeLayout mRelativeLayoutProfile,mRelativeLayoutAddNote,mRelativeLayoutListNote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().setTitle("Dashboard");
        getSupportActionBar().setIcon(R.drawable.icondiary);
        // The custom font is loaded from the app's assets under this path and applied to the
        // fading text.
        String fontPath = "fonts/personal.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(),fontPath);
        FadingTextView fadetext = (FadingTextView)findViewById(R.id.fadingTextView);
        fadetext.setTypeface(tf);
        Initialising();
        mRelativeLayoutProfile.setOnClickListener(this);
        mRelativeLayoutAddNote.setOnClickListener(this);
        mRelativeLayoutListNote.setOnClickListener(this);


    }
    /**
     * Returning true consumes the back press so the default close does not run; every other key
     * goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void exitByBackKey() {

        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        // Closes only this activity.
                        finish();

                    }


                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    // No leaves the screen open; the button itself dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })


                .show();

    }
    private void Initialising() {
        mRelativeLayoutProfile = (RelativeLayout) findViewById(R.id.dashboard_display_profile_relative);
        mRelativeLayoutAddNote = (RelativeLayout)findViewById(R.id.dashboard_add_note_relative);
        mRelativeLayoutListNote = (RelativeLayout)findViewById(R.id.dashoard_list_note_relative);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each case matches one of the three panels registered in onCreate.
        switch(v.getId()) {
            case R.id.dashboard_add_note_relative:
                movetoaddnote();
                break;
            case R.id.dashoard_list_note_relative:
                movetolistnoteactivity();
                break;
            case R.id.dashboard_display_profile_relative:
                movetodisplayprofileactivity();
                break;
        }
    }

    private void movetodisplayprofileactivity() {
        Intent mintent = new Intent(this,DisplayProfile.class);
        startActivity(mintent);
    }

    private void movetolistnoteactivity() {
        Intent mintent = new Intent(this,NotesListActivity.class);
        startActivity(mintent);
    }

    private void movetoaddnote() {
        Intent mintent = new Intent(this,AddNote.class);
        startActivity(mintent);
    }
}
