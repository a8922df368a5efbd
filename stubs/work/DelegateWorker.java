// Stand-in for WorkManager's ListenableWorker.
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import futures.ListenableFuture;

public abstract class DelegateWorker {
    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;

    /**
     * ListenableWorker throws IllegalArgumentException on a null context or params, while this
     * stub keeps null params.
     */
    public DelegateWorker(Context context, WorkerParameters params) {
        this.mAppContext = context.getApplicationContext();
        this.mWorkerParams = params;
    }

    public abstract ListenableFuture startWork();
}
