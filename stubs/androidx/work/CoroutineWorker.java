// Stand-in for WorkManager's CoroutineWorker: its result future and the Job doing its work.
package androidx.work;

import futures.SettableFuture;
import kotlinx.coroutines.Job;

public class CoroutineWorker {
    public final SettableFuture future = new SettableFuture();
    public final Job job;

    public CoroutineWorker(Job job) {
        this.job = job;
    }
}
