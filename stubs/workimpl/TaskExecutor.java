// Stand-in for WorkManager's task executor.
package workimpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import workutils.DirectExecutor;

public final class TaskExecutor {
    /**
     * This stub does not use WorkManager's serial background executor.
     */
    public final CoroutineDispatcher dispatcher = ExecutorsKt.from(new DirectExecutor());
}
