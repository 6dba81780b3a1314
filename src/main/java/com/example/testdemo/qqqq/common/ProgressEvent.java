package com.example.testdemo.qqqq.common;

/**
 * Posted on EventBus with the FFmpeg progress in percent.
 */
public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
