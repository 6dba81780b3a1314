// Stand-in for the downloader's progress listener (not served here).
package c.b;

public interface e_2 {
    void a(i progress);
}
