// Stand-in for RecyclerView.State.
package recycler;

public final class RecyclerState {
    public final int itemCount;

    public RecyclerState(int itemCount) {
        this.itemCount = itemCount;
    }
}
