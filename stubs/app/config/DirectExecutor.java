// Stand-in for Guava's direct executor (not available here): runs the task on the calling thread.
package app.config;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override public void execute(Runnable command) { command.run(); }
}
