// Stand-in for androidx.core's ActivityRecreator posts: kind 11 gives the token to the callbacks,
// kind 12 unregisters the callbacks from the application.
package posting;

import android.app.Application;

import recreate.RecreateCallbacks;

public final class PostAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public PostAction(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((RecreateCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) second);
        }
    }
}
