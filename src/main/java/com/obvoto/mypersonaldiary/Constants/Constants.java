/*
 * Holds one app-wide string constant, noteskey, for other code to share.
 */
package com.obvoto.mypersonaldiary.Constants;

public class Constants {
    public static final String noteskey = "notes_key";
}
