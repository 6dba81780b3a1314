package com.example.testdemo.qqqq.util;

import android.os.Environment;

import com.example.testdemo.yyyy.AppConfig;

import java.io.File;

/**
 * The render's working files under external storage. appImageServicemusic writes the frames into
 * tempDir and LyricalService its slideshow there too, so the slideshow outlives LyricalService's
 * temporaryFile delete and goes with tempDir once ExtraActivity has keyed the template over it.
 */
public class OutputFolders {
    public static final File workDirectory = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder + "/.work");
    public static final File tempFolder = workDirectory;
    public static final File tempDir = new File(workDirectory, "frames");
    /**
     * The concat list LyricalService writes (video.txt).
     */
    public static final File tempFile = new File(workDirectory, "video.txt");
    public static final File temporaryFile = new File(workDirectory, "audio.txt");
    public static final File outputVideoFile = new File(tempDir, "slideshow.mp4");
    public static final File overlayFile = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder + "/overlay.png");

    /**
     * What an earlier render may have left behind.
     */
    public static final File oldTempFile = temporaryFile;
    public static final File oldCacheFile = tempFile;
    public static final File oldOutputFile = outputVideoFile;
}
