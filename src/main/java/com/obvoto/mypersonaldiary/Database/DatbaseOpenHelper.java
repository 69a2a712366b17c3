/*
 * Builds the SQLite schema the first time the database file is opened: a user table for name,
 * password and picture bytes, and a notes table for title, body, date text and time text. Both
 * tables get autoincrement row ids. SQLiteOpenHelper runs onCreate only when the file does not
 * exist yet, so an edit to these statements never reaches a database that was already created.
 */
package com.obvoto.mypersonaldiary.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvoto.mypersonaldiary.Database.DbInterfaces.COLUMN_NOTES;
import com.obvoto.mypersonaldiary.Database.DbInterfaces.COLUMN_USER;
import com.obvoto.mypersonaldiary.Database.DbInterfaces.Table;

/**
 * Creates the diary database with the tables and columns named in DbInterfaces.
 */
public class DatbaseOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mypersonaldiary.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file and calls onUpgrade
     * when this one is higher.
     */
    private static final int DATABASE_VERSION = 1;

    public DatbaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Table.USER + " ("
                + COLUMN_USER.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_USER.USER_NAME + " TEXT, "
                + COLUMN_USER.USER_PASSWORD + " TEXT, "
                + COLUMN_USER.USER_IMAGE + " BLOB)");
        // The created-at column is the only one SQLite fills on its own: an insert that leaves it
        // out gets the current UTC time as YYYY-MM-DD HH:MM:SS text.
        db.execSQL("CREATE TABLE " + Table.NOTES + " ("
                + COLUMN_NOTES.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NOTES.NOTES_TITLE + " TEXT, "
                + COLUMN_NOTES.NOTES_NOTE + " TEXT, "
                + COLUMN_NOTES.NOTES_DATE + " TEXT, "
                + COLUMN_NOTES.NOTES_TIME + " TEXT, "
                + COLUMN_NOTES.NOTES_CREATEDAT + " DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists, so there is nothing to upgrade.
    }
}
