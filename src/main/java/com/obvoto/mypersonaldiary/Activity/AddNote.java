/*
 * Form screen that collects a title, note text and an optional date and time, then stores them as
 * one Notes row. The date and time dialogs write their formatted text into the Dateformat and
 * TimeFormat fields. addnote later reads those fields, so a note saved before a dialog is
 * confirmed carries whatever the field holds, which is null at first. Saving needs a non-blank
 * title and note. After a successful insert the screen opens the notes list and closes itself.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.R;
import com.wafflecopter.charcounttextview.CharCountTextView;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;

public class AddNote extends BaseActivity implements View.OnClickListener {
    ImageButton mImageBtnCalendar,mImageBtnClock;
    Button mBtnSave;
    EditText mEdiTextTitle,mEdiTextNote;
    TextView mTextViewDate,mTextViewTime;
    /**
     * Last chosen date parts. The month is zero-based as in Calendar, and these are reset to today
     * each time the date dialog opens.
     */
    int year;
    int month;
    int day;
    /**
     * hour and min start at 0, so the first time dialog opens at midnight; after that it opens at
     * the last chosen time.
     */
    int hour;
    int min;
    /**
     * Short month text set by onDateSet and used only to build Dateformat.
     */
    String monthname = null;
    /**
     * Formatted text shown on screen and passed into Notes on save; each stays null until its
     * dialog is confirmed.
     */
    String Dateformat;
    String TimeFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        getSupportActionBar().setTitle("Add Note");
        getSupportActionBar().setIcon(R.drawable.actionbaricon);

        initialising();
        mImageBtnCalendar.setOnClickListener(this);
        mImageBtnClock.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);

        // Binds the counter to the note field so it tracks how many characters are typed there.
        CharCountTextView tvCharCount = (CharCountTextView)findViewById(R.id.tvTextCounter);
        tvCharCount.setEditText(mEdiTextNote);
        tvCharCount.setCharCountChangedListener(new CharCountTextView.CharCountChangedListener() {
            @Override
            public void onCountChanged(int countRemaining, boolean hasExceededLimit) {

            }
        });

    }

    private void initialising() {
        mImageBtnCalendar = (ImageButton)findViewById(R.id.imgbtn_date);
        mImageBtnClock = (ImageButton)findViewById(R.id.imgbtn_time);
        mBtnSave = (Button)findViewById(R.id.btn_addnote);
        mEdiTextTitle = (EditText)findViewById(R.id.edittext_title);
        mEdiTextNote = (EditText)findViewById(R.id.edittext_note);
        mTextViewDate = (TextView)findViewById(R.id.add_note_date_textview);
        mTextViewTime = (TextView)findViewById(R.id.add_note_time_textview);


    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.imgbtn_date:
                datepicker();
                break;
            case R.id.imgbtn_time:
                timepicker();
                break;
            case R.id.btn_addnote:
                addnote();
                break;
        }
    }

    private void movetonotelistactivity() {
        Intent mintent = new Intent(this,NotesListActivity.class);
        startActivity(mintent);
        finish();
    }

    private void addnote() {
        String title = mEdiTextTitle.getText().toString();
        String note = mEdiTextNote.getText().toString();

        // Both trimmed fields must be non-empty, but the untrimmed text read above is what gets
        // stored. When either field is blank, both fields get an error marker.
        if (  (mEdiTextTitle.getText().toString().trim().length() > 0) &&
                (mEdiTextNote.getText().toString().trim().length() > 0)) {
            DbQuery db = DbQuery.getIntance(this);
            db.open();
            // If the database does not open, nothing is inserted, an error toast shows and the
            // form stays.
            if (db.isDBOpen()) {

                Notes notes = new Notes(title,note,Dateformat,TimeFormat);
                long rowInserted= db.insertnotetodatabase(notes);
                // A result of -1 counts as a failed insert; the form stays open with its text
                // kept.
                if(rowInserted != -1) {
                    Toasty.success(this, "Successfully Inserted!", Toast.LENGTH_SHORT, true).show();
                    Log.d("Record", "Insereted");
                    // Only after a stored note. finish() removes this screen, so back does not
                    // return to the form.
                    movetonotelistactivity();
                }
                else{
                    Log.d("Record", "Error Insereted");
                    Toasty.error(this, "Error Insereted!", Toast.LENGTH_SHORT, true).show();
                }
            }
            else {
                Toasty.error(this, "Error Insereted!", Toast.LENGTH_SHORT, true).show();
            }

        }
        else {
            mEdiTextNote.setError("Write Note!");
            mEdiTextTitle.setError("Write Title!");
        }
    }

    private void datepicker() {
        Calendar mcurrentDate=Calendar.getInstance();
        year=mcurrentDate.get(Calendar.YEAR);
        month=mcurrentDate.get(Calendar.MONTH);
        day=mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                year = selectedyear;
                month = selectedmonth;
                day = selectedday;

                // Calendar months are zero-based, so selectedmonth 2 is MARCH; with day 5 the text
                // becomes "MARCH,5 " followed by the year. Some month names are shortened and some
                // are written in full.
                if (month == Calendar.JANUARY)
                    monthname = "JAN";
                else if (month == Calendar.FEBRUARY)
                    monthname = "FEB";
                else if (month == Calendar.MARCH)
                    monthname = "MARCH";
                else if (month == Calendar.APRIL)
                    monthname = "APRIL";
                else if (month == Calendar.MAY)
                    monthname = "MAY";
                else if (month == Calendar.JUNE)
                    monthname = "JUNE";
                else if (month == Calendar.JULY)
                    monthname = "JULY";
                else if (month == Calendar.AUGUST)
                    monthname = "AUG";
                else if (month == Calendar.SEPTEMBER)
                    monthname = "SEP";
                else if (month == Calendar.OCTOBER)
                    monthname = "OCT";
                else if (month == Calendar.NOVEMBER)
                    monthname = "NOV";
                else if (month == Calendar.DECEMBER)
                    monthname = "DEC";
                Dateformat = monthname + ","+ day + " " + year ;

                mTextViewDate.setText(Dateformat);
            }
        },year, month, day);
        // The dialog starts at today's date, taken from the Calendar read above.
        mDatePicker.setTitle("Select date");
        mDatePicker.show();
    }

    private void timepicker() {

        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view,int hourOfDay,int minute) {
                String AM_PM;
                hour = hourOfDay;
                min = minute;
                // hourOfDay runs from 0 to 23; values below 12 are AM.
                if (hourOfDay < 12) {
                    AM_PM = "AM";
                }
                else{
                    AM_PM = "PM";
                }

                // The hour is shown on the 12-hour dial and the minute padded: 14:05 gives
                // "2:05:PM".
                TimeFormat = (hour % 12 == 0 ? 12 : hour % 12) + ":" + (min < 10 ? "0" + min : "" + min) + ":"+AM_PM;

                mTextViewTime.setText(TimeFormat);
            }

        },hour,min,false);
        tpd.show();
    }
}
