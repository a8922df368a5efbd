// Stand-in for Guava's ListenableFuture.
package futures;

import java.util.concurrent.Executor;

/**
 * Unlike Guava's, this does not extend Future, so it has no get or isDone.
 */
public interface ListenableFuture {
    void addListener(Runnable listener, Executor executor);

    boolean cancel(boolean mayInterruptIfRunning);
}
