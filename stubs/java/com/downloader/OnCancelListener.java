// Stand-in for PRDownloader's OnCancelListener (not served here); the app gives it no method.
package com.downloader;

public interface OnCancelListener {
}
