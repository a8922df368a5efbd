// Stand-in for androidx.window's WindowMetricsCalculator: the window's current insets.
package compat;

import android.app.Activity;

import insets.WindowInsetsCompat;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper instance = new WindowInsetsHelper();

    public WindowInsetsCompat computeInsets(Activity activity) {
        // Needs Android R; WindowMetricsCalculator also serves older releases.
        return new WindowInsetsCompat(activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets());
    }
}
