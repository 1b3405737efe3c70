/*
 * Runs a subclass's execute and fails the optional TaskCompletionSource with any Exception instead
 * of letting it propagate.
 */
package app.play;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract
class TaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public TaskRunnable(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void execute();

    public final void run() {
        try {
            execute();
        } catch (Exception exception) {
            // Runnables built with the no-argument constructor have no source, so their exceptions
            // are caught and dropped.
            if (null != completionSource) {
                completionSource.trySetException(exception);
            }
        }
    }

    public TaskRunnable() {
        this.completionSource = null;
    }
}
