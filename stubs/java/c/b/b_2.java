// Stand-in for the downloader's cancel listener (not served here); the app gives it no method.
package c.b;

public interface b_2 {
}
