// Stand-in for kotlinx.coroutines' Job: cancelling it stops what it stands for, once.
package coroutines;

public final class Job {
    public boolean cancelled;
    public Object cause;
    private final Runnable stop;

    public Job(Runnable stop) {
        this.stop = stop;
    }

    public synchronized void cancel(Object cause) {
        if (!cancelled) {
            cancelled = true;
            this.cause = cause;
            stop.run();
        }
    }
}
