// Stand-in for Guava's SettableFuture: set once; its listeners run once it is done.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SettableFuture implements ListenableFuture {
    /** The outcome, null until done; a CancelledState once cancelled. */
    public volatile Object value;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean setResult(Object result) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
        return true;
    }

    /** Sets the outcome; a future's outcome is passed on once it is done. */
    public void setValue(Object result) {
        if (result instanceof SettableFuture) {
            SettableFuture source = (SettableFuture) result;
            source.addListener(() -> setResult(source.value), Runnable::run);
        } else {
            setResult(result);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return setResult(new CancelledState());
    }
}
