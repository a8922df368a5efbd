// Stand-in for WorkManager's WorkConstraintsTracker check: whether every constraint of a spec holds now.
package compat;

import android.net.NetworkInfo;

import model.WorkSpec;
import work.Constraints;
import workimpl.Trackers;

/**
 * True from isConstrained means every constraint holds, unlike WorkManager's ConstraintController,
 * whose isConstrained is true when its constraint is not met.
 */
public final class ConstraintController {
    public final Trackers trackers;

    public ConstraintController(Trackers trackers) {
        this.trackers = trackers;
    }

    public boolean isConstrained(WorkSpec spec) {
        Constraints constraints = spec.constraints;
        return (!constraints.requiresCharging || trackers.charging())
                && (!constraints.requiresBatteryNotLow || trackers.batteryNotLow())
                && (!constraints.requiresStorageNotLow || trackers.storageNotLow())
                && (!constraints.requiresDeviceIdle || trackers.deviceIdle())
                && networkHolds(constraints.networkType);
    }

    /** Network types: 1 not required, 2 connected, 3 unmetered, 4 not roaming, 5 metered, 6 temporarily unmetered. */
    private boolean networkHolds(int networkType) {
        if (networkType == 1) {
            return true;
        }
        NetworkInfo network = trackers.network();
        if (network == null || !network.isConnected()) {
            return false;
        }
        switch (networkType) {
            case 3:
            case 6:
                return !trackers.metered();
            case 4:
                return !network.isRoaming();
            case 5:
                return trackers.metered();
            default:
                return true;
        }
    }
}
