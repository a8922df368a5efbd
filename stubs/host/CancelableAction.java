// Stand-in for the host's action that runs once.
package host;

public final class CancelableAction {
    public Runnable action;

    public CancelableAction(Runnable action) {
        this.action = action;
    }
}
