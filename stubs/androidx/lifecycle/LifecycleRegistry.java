// Stand-in for androidx.lifecycle's LifecycleRegistry: moves its state on each event.
package androidx.lifecycle;

public final class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.target;
    }
}
