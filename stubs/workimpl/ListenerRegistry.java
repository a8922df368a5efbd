// Stand-in for WorkManager's Processor listener list.
package workimpl;

import java.util.ArrayList;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();
}
