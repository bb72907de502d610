package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): a path in the empty in-memory database.
 */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * Delivers the current value at once, as the real client does on attaching: here always a
     * snapshot that does not exist.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(null));
        return listener;
    }

    /**
     * The empty database never changes, so it keeps no listener and has none to remove.
     */
    public void removeEventListener(ValueEventListener listener) {
    }
}
