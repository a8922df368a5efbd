// Stand-in for WorkManager's WorkerFactory: makes a worker by class name, null when it can't.
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

public class WorkerFactory {
    public static DelegateWorker createWorker(Context context, String className, WorkerParameters params) {
        try {
            return Class.forName(className).asSubclass(DelegateWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException e) {
            LogManager.getInstance().logWarn("WM-WorkerFactory", "Could not instantiate " + className);
            return null;
        }
    }
}
