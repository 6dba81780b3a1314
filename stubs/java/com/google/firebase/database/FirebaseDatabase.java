// Stand-in for Firebase's realtime database (not served here): getInstance() the database, getReference() its
// reference. It reads the tree from the replacement server at the URL of the system property
// firebase.database.url (loopback by default).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.url", "http://127.0.0.1:8765/"), "");
    }
}
