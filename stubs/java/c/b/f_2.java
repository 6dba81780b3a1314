// Stand-in for the downloader's start-or-resume listener (not served here).
package c.b;

public interface f_2 {
    void a();
}
