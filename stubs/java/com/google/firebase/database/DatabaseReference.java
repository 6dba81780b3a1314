// Stand-in for Firebase's DatabaseReference (not served here): getRoot(), child(name), and
// addListenerForSingleValueEvent(listener), one read of GET <url><path>.json on a worker thread, answered on the
// main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String url;
    private final String path;

    DatabaseReference(String url, String path) {
        this.url = url.endsWith("/") ? url : url + "/";
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(url, "");
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(url, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Each call makes one plain HTTP GET, with no local cache, unlike Firebase, which can answer
     * from its cache.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + path + ".json").openConnection();
                connection.setConnectTimeout(5000);
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonElement tree = new JsonParser().parse(reader);
                    main.post(() -> listener.onDataChange(new DataSnapshot(tree)));
                }
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e))));
            }
        }).start();
    }
}
