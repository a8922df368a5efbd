// Stand-in for the host's scheduler of pending actions.
package host;

import java.util.ArrayList;
import java.util.List;

public final class ActionScheduler {
    public final List<Runnable> pending = new ArrayList<>();

    /** Runs the scheduler's pending actions, in order, and clears them. */
    public static void runPending(ActionScheduler scheduler) {
        List<Runnable> actions = new ArrayList<>(scheduler.pending);
        scheduler.pending.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
