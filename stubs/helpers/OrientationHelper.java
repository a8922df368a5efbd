// Stand-in for RecyclerView's OrientationHelper over a laid-out ViewGroup.
package helpers;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelper {
    public final ViewGroup parent;
    public final boolean vertical;

    public OrientationHelper(ViewGroup parent, boolean vertical) {
        this.parent = parent;
        this.vertical = vertical;
    }

    /**
     * This stub uses raw view edges, whereas RecyclerView's helper also counts item decorations
     * and margins.
     */
    public int getDecoratedStart(View view) {
        return vertical ? view.getTop() : view.getLeft();
    }

    public int getDecoratedEnd(View view) {
        return vertical ? view.getBottom() : view.getRight();
    }

    public int getTotalSpace() {
        return vertical ? parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()
                : parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
    }
}
