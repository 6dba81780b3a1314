// Stand-in for Firebase's realtime database (not served here), under the name the app calls: b() the database,
// d() its reference. It reads the tree from the replacement server at the URL of the system property
// firebase.database.url (loopback by default).
package com.google.firebase.database;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 b() {
        return INSTANCE;
    }

    public d_2 d() {
        return new d_2(System.getProperty("firebase.database.url", "http://127.0.0.1:8765/"), "");
    }
}
