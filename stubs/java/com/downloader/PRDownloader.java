// Stand-in for the PRDownloader file downloader (not served here): download(url, dir, name) builds a request.
package com.downloader;

import com.downloader.request.DownloadRequest;

public class PRDownloader {
    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
