/*
 * Reads and writes diary users and notes in a SQLite database through one shared instance. The
 * writers (insertusertodatabase, insertnotetodatabase, deletenote) use the database field, and
 * each opens it first if isDBOpen reports it closed. The readers (Login, getalluser, getallnotes)
 * fetch a database from dbHelper through getdb. getalluser and getallnotes close that database
 * when they finish, so a writer must check isDBOpen on every call.
 */
package com.obvoto.mypersonaldiary.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obvoto.mypersonaldiary.Database.DbInterfaces.COLUMN_NOTES;
import com.obvoto.mypersonaldiary.Database.DbInterfaces.COLUMN_USER;
import com.obvoto.mypersonaldiary.Database.DbInterfaces.Table;
import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.Model.User;

import java.util.ArrayList;

public class DbQuery {
    /**
     * Stays null until open() is first called.
     */
    SQLiteDatabase database;
    private static DbQuery instance;
    private DatbaseOpenHelper dbHelper;

    /**
     * Creates the single instance on the first call; later calls ignore their Context argument and
     * return that same object.
     */
    public static DbQuery getIntance(Context mContext) {
        if (instance == null) {
            instance = new DbQuery(mContext);
        }
        return instance;
    }

    private DbQuery(Context mContext) {
        dbHelper = new DatbaseOpenHelper(mContext);
    }

    /**
     * Stores the writable database from dbHelper in the database field; a SQLiteException from
     * getWritableDatabase passes to the caller.
     */
    public void open() throws SQLiteException {
        database = dbHelper.getWritableDatabase();
    }
    public void close() {
        if (database != null){
            database.close();
        }
    }
    /**
     * Returns false before the first open() and after the database is closed, which lets callers
     * decide to reopen it.
     */
    public boolean isDBOpen() {
        if (database == null) {
            return false;
        } else {
            return database.isOpen();
        }
    }
    /**
     * Unlike open(), this does not set the database field, and each call asks dbHelper again.
     */
    public SQLiteDatabase getdb(){
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        return db;
    }
    //add or delete
    public long insertusertodatabase(User object){
        if (object == null) {
            return -1;
        }
        if (!isDBOpen()){
            open();
        }
        long success=-1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER.USER_NAME, object.getName());
        values.put(COLUMN_USER.USER_IMAGE, object.getImage());
        values.put(COLUMN_USER.USER_PASSWORD, object.getPassword());
        // insert returns the new row id, or -1 if SQLite rejects the row.
        success = database.insert(Table.USER, null, values);
        return success;
    }
    /**
     * Counts user rows whose password equals the argument, which is bound as a query parameter.
     * For example, two users with that password give 2 and none gives 0. Any exception during the
     * query also gives 0, so a non-zero result means at least one match.
     */
    public int Login(String password){
        int no=0;
        String sql="select * from user_table where user_password=? ";
        String [] args={password};
        SQLiteDatabase db=getdb();
        try {
            Cursor c=db.rawQuery(sql,args);
            c.moveToFirst();
            no=c.getCount();
            c.close();
        }catch (Exception e){
            e.printStackTrace();
            no=0;
        }
        return no;
    }
    public ArrayList<User> getalluser(){
        ArrayList<User> list=new ArrayList<>();
        SQLiteDatabase db = getdb();
        Cursor c;
        c = db.rawQuery("Select * FROM "+ Table.USER, null);
        // Column indexes are found once by name before the loop; getColumnIndex gives -1 for a
        // column that is absent.
        int nameindex=c.getColumnIndex(COLUMN_USER.USER_NAME);
        int imageindex=c.getColumnIndex(COLUMN_USER.USER_IMAGE);
        int passwordindex=c.getColumnIndex(COLUMN_USER.USER_PASSWORD);
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // table leaves the list empty.
        while (c.moveToNext()) {
            String name=c.getString(nameindex);
            byte[] image=c.getBlob(imageindex);
            String password=c.getString(passwordindex);
            User user=new User(name,image,password);
            list.add(user);
        }
        c.close();
        db.close();
        return list;
    }
    public long insertnotetodatabase(Notes object){
        if (object == null) {
            return -1;
        }
        if (!isDBOpen()){
            open();
        }
        long success=-1;
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTES.NOTES_TITLE, object.getTitle());
        values.put(COLUMN_NOTES.NOTES_NOTE, object.getNote());
        values.put(COLUMN_NOTES.NOTES_DATE, object.getDate());
        values.put(COLUMN_NOTES.NOTES_TIME, object.getTime());
        success = database.insert(Table.NOTES, null, values);
        return success;
    }
    public ArrayList<Notes> getallnotes(){
        ArrayList<Notes> list=new ArrayList<>();
        SQLiteDatabase db = getdb();
        Cursor c;
        c = db.rawQuery("Select * FROM "+ Table.NOTES, null);
        int id=c.getColumnIndex(COLUMN_NOTES.ID);
        int titleindex=c.getColumnIndex(COLUMN_NOTES.NOTES_TITLE);
        int dateindex=c.getColumnIndex(COLUMN_NOTES.NOTES_DATE);
        int timeindex=c.getColumnIndex(COLUMN_NOTES.NOTES_TIME);
        int noteindex=c.getColumnIndex(COLUMN_NOTES.NOTES_NOTE);
        while (c.moveToNext()) {
            int notesID=c.getInt(id);
            String titlediary=c.getString(titleindex);
            String date=c.getString(dateindex);
            String diarynote=c.getString(noteindex);
            String time=c.getString(timeindex);
            // Values go to the constructor in the order title, note, date, time, not the order
            // they were read; the row id is set separately because the constructor does not take
            // one.
            Notes noti=new Notes(titlediary,diarynote,date,time);
            noti.setId(notesID);
            list.add(noti);
        }
        c.close();
        db.close();
        return list;
    }
    public int deletenote(Notes object){
        // getallnotes() closes the shared database, so reopen it if needed
        if (!isDBOpen()){
            open();
        }
        // The id is joined into the where clause as text; the method returns the number of rows
        // deleted, which is 0 when no note has that id.
        return  database.delete(Table.NOTES, "notes_id="+object.getId(), null);
    }
}
