// Stand-in for WorkManager's WorkSpecDao: the work specs by id.
package model;

import java.util.HashMap;
import java.util.Map;

public final class WorkSpecDao {
    public final Map<String, WorkSpec> workSpecs = new HashMap<>();

    public WorkSpec getWorkSpec(String id) {
        return workSpecs.get(id);
    }
}
