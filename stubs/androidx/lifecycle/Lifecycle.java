// Stand-in for androidx.lifecycle's Lifecycle states and events.
package androidx.lifecycle;

public interface Lifecycle {
    enum State { INITIALIZED, CREATED, STARTED }

    enum Event {
        ON_PAUSE(State.STARTED), ON_STOP(State.CREATED);

        public final State target;

        Event(State target) {
            this.target = target;
        }
    }
}
