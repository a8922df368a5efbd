// Stand-in for WorkManager's DirectExecutor: runs each task at once on the calling thread.
package workutils;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
