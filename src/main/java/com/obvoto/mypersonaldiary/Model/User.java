/*
 * Holds one user row: a name, a password kept as plain text, and a picture as encoded image bytes,
 * which RegisterProfile writes as PNG. It has no setters, so the values stay fixed once the object
 * is built.
 */
package com.obvoto.mypersonaldiary.Model;

/**
 * The diary's owner: a name, a picture stored as image bytes, and the password Login checks.
 */
public class User {
    String name;
    byte[] image;
    String password;

    public User(String name, byte[] image, String password) {
        this.name = name;
        this.image = image;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public byte[] getImage() {
        return image;
    }

    public String getPassword() {
        return password;
    }
}
