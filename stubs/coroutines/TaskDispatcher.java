// Stand-in for kotlinx.coroutines' executor dispatcher: runs work on an Executor.
package coroutines;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable work) {
        executor.execute(work);
    }
}
