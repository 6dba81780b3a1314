// Stand-in for the downloader's completion listener (not served here): a() done, b(error) failed.
package c.b;

public interface c_2 {
    void a();

    void b(a_2 error);
}
