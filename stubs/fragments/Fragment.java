// Stand-in for androidx.fragment's Fragment: its saved state and where it is restored.
package fragments;

import android.os.Bundle;

public final class Fragment {
    public final StateOwner stateRegistry;
    public Bundle savedState;

    public Fragment(StateOwner stateRegistry, Bundle savedState) {
        this.stateRegistry = stateRegistry;
        this.savedState = savedState;
    }
}
