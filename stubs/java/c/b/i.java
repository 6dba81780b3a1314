// Stand-in for the downloader's progress (not served here): c bytes done of d in all.
package c.b;

public class i {
    public final long c;
    public final long d;

    public i(long c, long d) {
        this.c = c;
        this.d = d;
    }
}
