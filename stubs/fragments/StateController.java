// Stand-in for androidx.savedstate's SavedStateRegistryController: keeps the restored state.
package fragments;

import android.os.Bundle;

public final class StateController {
    public Bundle restoredState;

    public void performRestore(Bundle savedState) {
        restoredState = savedState;
    }
}
