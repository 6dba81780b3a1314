package executor;

/**
 * doInBackground runs off the main thread, thenDoUiRelatedWork then gets its result on the main
 * thread.
 */
public abstract class BackgroundTask<Result, Progress> {
    protected abstract Result doInBackground();

    protected abstract void thenDoUiRelatedWork(Result result);
}
