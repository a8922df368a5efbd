// Stand-in for androidx.window's WindowManager lookup.
package windows;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowManagerHelper {
    public static WindowManager getWindowManager(Activity activity) {
        return activity.getWindowManager();
    }
}
