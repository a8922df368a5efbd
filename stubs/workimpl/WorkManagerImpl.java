// Stand-in for WorkManager's WorkManagerImpl: one per application.
package workimpl;

import android.content.Context;

public final class WorkManagerImpl {
    private static WorkManagerImpl instance;
    public final Context context;
    public final WorkDatabase database = new WorkDatabase();
    public final Trackers trackers;
    public final TaskExecutor taskExecutor = new TaskExecutor();

    private WorkManagerImpl(Context context) {
        this.context = context;
        this.trackers = new Trackers(context);
    }

    /**
     * This stub makes the instance on demand and replaces it when the application context differs,
     * which WorkManager does not do.
     */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new WorkManagerImpl(application);
        }
        return instance;
    }
}
