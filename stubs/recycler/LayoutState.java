// Stand-in for RecyclerView's LayoutManager: the children of a ViewGroup.
package recycler;

import android.view.ViewGroup;

public final class LayoutState {
    public final ViewGroup group;

    public LayoutState(ViewGroup group) {
        this.group = group;
    }

    /**
     * This counts hidden children too, while RecyclerView's LayoutManager leaves them out.
     */
    public int getChildCount() {
        return group.getChildCount();
    }
}
