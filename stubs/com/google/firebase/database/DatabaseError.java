package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): the in-memory database never fails, so nothing creates one.
 */
public class DatabaseError {
}
