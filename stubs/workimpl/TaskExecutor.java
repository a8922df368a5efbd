// Stand-in for WorkManager's task executor.
package workimpl;

import coroutines.TaskDispatcher;
import workutils.DirectExecutor;

public final class TaskExecutor {
    public final TaskDispatcher dispatcher = new TaskDispatcher(new DirectExecutor());
}
