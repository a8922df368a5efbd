// Stand-in for RecyclerView.LayoutParams: the adapter position of the item its view shows.
package recycler;

import android.view.ViewGroup;

public class LayoutParamsView extends ViewGroup.MarginLayoutParams {
    public int viewLayoutPosition;

    public LayoutParamsView(int width, int height) {
        super(width, height);
    }
}
