// Stand-in for the host's dispatcher: queues items until flushed to its delegate.
package dispatch;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    public final Dispatcher delegate;
    public final List<Object> queue = new ArrayList<>();

    public Dispatcher(Dispatcher delegate) {
        this.delegate = delegate;
    }

    public void dispatch(Object item) {
        queue.add(item);
    }

    public void flush() {
        for (Object item : queue) {
            delegate.dispatch(item);
        }
        queue.clear();
    }
}
