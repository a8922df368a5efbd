// Stand-in for WorkManager's Room database.
package workimpl;

import model.WorkSpecDao;

public final class WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
