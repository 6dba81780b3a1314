// Stand-in for mobile-ffmpeg's Config (not served here): holds the statistics callback that FFmpeg feeds.
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
