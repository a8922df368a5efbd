// Stand-in for WorkManager's WorkSpec: a work request's id and constraints.
package model;

import work.Constraints;

public final class WorkSpec {
    public final String id;
    public final Constraints constraints;

    public WorkSpec(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
