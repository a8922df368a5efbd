// Stand-in for WorkManager's constraint listening: marks the worker's constraints unmet once they stop
// holding, until the Job it returns is cancelled.
package constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import compat.ConstraintController;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import model.WorkSpec;

public final class WorkConstraintsTracker {
    public static Job create(ConstraintController controller, WorkSpec spec, CoroutineDispatcher dispatcher,
            ConstraintTrackingWorker worker) {
        Context context = worker.mAppContext;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                    if (!controller.isConstrained(spec)) {
                        synchronized (worker.lock) {
                            worker.areConstraintsUnmet = true;
                        }
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        // Unlike WorkManager, which tracks the network with a ConnectivityManager network callback
        // on newer Android, this stub relies on the CONNECTIVITY_ACTION broadcast alone.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        context.registerReceiver(receiver, filter);
        Job job = JobKt.Job(null);
        job.invokeOnCompletion(cause -> {
            context.unregisterReceiver(receiver);
            return Unit.INSTANCE;
        });
        return job;
    }
}
