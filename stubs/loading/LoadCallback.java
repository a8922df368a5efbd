// The receiver of a loaded emoji font, handed in by the caller.
package loading;

import model.Repository;

public interface LoadCallback {
    void onLoaded(Repository repository);

    void onFailed(Throwable error);
}
