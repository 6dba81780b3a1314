// Stand-in for the downloader's pause listener (not served here).
package c.b;

public interface d_2 {
    void onPause();
}
