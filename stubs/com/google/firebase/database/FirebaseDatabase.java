package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no served package offers: an
 * in-memory database that holds no data, so every read delivers a snapshot that does not exist.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
