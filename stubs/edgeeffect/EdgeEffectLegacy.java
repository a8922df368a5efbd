// Stand-in for androidx.core's EdgeEffectCompat (before Android S).
package edgeeffect;

import android.widget.EdgeEffect;

public final class EdgeEffectLegacy {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
