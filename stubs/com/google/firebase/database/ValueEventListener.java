package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): told of the value at a path.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
