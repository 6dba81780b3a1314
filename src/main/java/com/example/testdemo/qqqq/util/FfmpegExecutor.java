/*
 * Helpers for a child process that accept null: the completed check treats null or an exited
 * process as done, and destroy skips null.
 */
package com.example.testdemo.qqqq.util;

public class FfmpegExecutor {
    /**
     * A null process counts as completed.
     */
    public static boolean isProcessCompleted(Process process) {
        return process == null || !process.isAlive();
    }

    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
