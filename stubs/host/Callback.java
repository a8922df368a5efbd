// A callback given the holder, handed in by the caller.
package host;

import fragments.RunnableHolder;

public interface Callback {
    void run(RunnableHolder holder);
}
