package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): the value read at a path, null where nothing is stored.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
