// Stand-in for androidx.core's WindowInsetsCompat builders (before Android Q).
package insets;

import android.view.WindowInsets;

public class InsetsBuilderLegacy {
    public WindowInsetsCompat build() {
        // Needs Android Q; androidx.core's older builders avoid WindowInsets.Builder.
        return new WindowInsetsCompat(new WindowInsets.Builder().build());
    }
}
