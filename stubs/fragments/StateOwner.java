// Stand-in for androidx.savedstate's SavedStateRegistryOwner.
package fragments;

public final class StateOwner {
    public final StateController controller = new StateController();
}
