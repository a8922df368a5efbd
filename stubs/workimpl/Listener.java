// A listener of work results, handed in by the caller.
package workimpl;

import model.Result;

public interface Listener {
    void dispatch(Result result, boolean needsReschedule);
}
