/*
 * A process-wide singleton that runs BackgroundTasks one at a time, in the order they are
 * submitted, on a single worker thread. It then posts each result to thenDoUiRelatedWork on the
 * main looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public <R> void execute(BackgroundTask<R, ?> task) {
        executor.execute(() -> {
            // If doInBackground throws, this task gets no UI callback; the single-thread executor
            // starts a new thread for later tasks.
            R result = task.doInBackground();
            mainHandler.post(() -> task.thenDoUiRelatedWork(result));
        });
    }
}
