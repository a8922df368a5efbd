// The receiver of a loaded emoji font, handed in by the caller.
package loading;

import java.util.Collections;
import java.util.List;

import model.Repository;

public interface LoadCallback {
    void onLoaded(Repository repository);

    void onFailed(Throwable error);

    /** A one-item list. */
    static List<Object> wrap(Object item) {
        return Collections.singletonList(item);
    }
}
