// Stand-in for WorkManager's androidx.work.WorkerParameters.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

import work.WorkerFactory;

public final class WorkerParameters {
    public final UUID mId;
    public final Data mInputData;
    public final WorkerFactory mWorkerFactory;
    public final Executor mBackgroundExecutor;

    public WorkerParameters(UUID mId, Data mInputData, WorkerFactory mWorkerFactory, Executor mBackgroundExecutor) {
        this.mId = mId;
        this.mInputData = mInputData;
        this.mWorkerFactory = mWorkerFactory;
        this.mBackgroundExecutor = mBackgroundExecutor;
    }
}
