// Stand-in for the downloader's request (not served here): K starts a real HTTP download into dir/name on a
// worker thread; progress, completion and errors reach the listeners on the main thread.
package c.b.q;

import android.os.Handler;
import android.os.Looper;

import c.b.b_2;
import c.b.c_2;
import c.b.d_2;
import c.b.e_2;
import c.b.f_2;
import c.b.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private f_2 startListener;
    private e_2 progressListener;

    a_2(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public a_2 F(f_2 listener) {
        startListener = listener;
        return this;
    }

    public a_2 D(d_2 listener) {
        return this;
    }

    public a_2 C(b_2 listener) {
        return this;
    }

    public a_2 E(e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int K(c_2 listener) {
        main.post(startListener::a);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        i progress = new i(done, total);
                        main.post(() -> progressListener.a(progress));
                    }
                }
                main.post(listener::a);
            } catch (Exception e) {
                main.post(() -> listener.b(new c.b.a_2(String.valueOf(e))));
            }
        }).start();
        return url.hashCode();
    }

    public static class Builder {
        private final String url;
        private final File file;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.file = new File(dirPath, fileName);
        }

        public a_2 a() {
            return new a_2(url, file);
        }
    }
}
