// Stand-in for the host's holder of an executor.
package fragments;

import java.util.concurrent.Executor;

public final class RunnableHolder {
    public final Executor queue;

    public RunnableHolder(Executor queue) {
        this.queue = queue;
    }
}
