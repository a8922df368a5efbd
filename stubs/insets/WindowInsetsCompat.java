// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform's insets.
package insets;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
