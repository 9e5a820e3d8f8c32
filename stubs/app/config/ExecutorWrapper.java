// Stand-in for Guava's rejection-propagating executor (not available here): a rejection goes to the callback.
package app.config;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    private final Executor delegate;
    private final ExecutorCallback callback;

    public ExecutorWrapper(Executor delegate, ExecutorCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void execute(Runnable command) {
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            callback.setException(e);
        }
    }
}
