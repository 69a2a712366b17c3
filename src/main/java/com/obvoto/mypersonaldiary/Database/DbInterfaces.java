/*
 * Collects the SQLite table and column names for users and notes, so the queries and inserts in
 * DbQuery use one spelling of each.
 */
package com.obvoto.mypersonaldiary.Database;

public interface DbInterfaces {
    interface COLUMN_USER{
        String ID="user_id";
        String USER_NAME="user_name";
        String USER_PASSWORD="user_password";
        String USER_IMAGE="user_img";
    }
    interface COLUMN_NOTES{
        String ID="notes_id";
        String NOTES_DATE="notes_date";
        String NOTES_TIME="notes_time";
        String NOTES_NOTE="notes_note";
        String NOTES_TITLE="notes_title";
        /**
         * Neither insertnotetodatabase nor getallnotes reads or writes this column.
         */
        String NOTES_CREATEDAT="notes_createdat";
    }
    interface Table {
        String USER= "user_table";
        String NOTES= "notes_table";
    }
}
