// Stand-in for the downloader's error (not served here).
package c.b;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
