// Stand-in for the file downloader the app calls as c.b.g_2 (not served here): a(url, dir, name) builds a request.
package c.b;

import c.b.q.a_2;

public class g_2 {
    public static a_2.Builder a(String url, String dirPath, String fileName) {
        return new a_2.Builder(url, dirPath, fileName);
    }
}
