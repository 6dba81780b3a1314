/*
 * Callbacks that receive render progress and the finished video's path.
 */
package com.example.testdemo.qqqq;

public interface LyricalListener {

    void onVideoReady(String path);

    void setProgress(float progress);

    void onTick(float progress);
}
