// Stand-in for PRDownloader's Error (not served here): what went wrong with a download.
package com.downloader;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }
}
