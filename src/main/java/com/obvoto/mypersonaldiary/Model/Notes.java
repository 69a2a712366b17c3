/*
 * Carries one note between the notes table and the screens: a row id, a title, a body, and the
 * date and time as display text. The constructor leaves id at 0, so a note gets a row id only when
 * setId is called.
 */
package com.obvoto.mypersonaldiary.Model;

import java.io.Serializable;

/**
 * One diary note. Serializable so that NotesListActivity can hand it to DisplayNote as an extra.
 */
public class Notes implements Serializable {
    int id;
    String title;
    String note;
    String date;
    String time;

    public Notes(String title, String note, String date, String time) {
        this.title = title;
        this.note = note;
        this.date = date;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
