// Stand-in for WorkManager's ConstraintTracker: the value it tells its listeners.
package notify;

public final class Notifier {
    public final Object value;

    public Notifier(Object value) {
        this.value = value;
    }
}
