// Stand-in for WorkManager's ConstraintTrackingWorker: runs a delegate worker while its constraints hold.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.tasks.TaskRunnable;

import futures.ListenableFuture;
import futures.SettableFuture;
import work.DelegateWorker;

public final class ConstraintTrackingWorker extends DelegateWorker {
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
    public DelegateWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }

    @Override
    public ListenableFuture startWork() {
        mWorkerParams.mBackgroundExecutor.execute(new TaskRunnable(4, this));
        return future;
    }
}
