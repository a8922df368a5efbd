// Stand-in for RecyclerView.LayoutParams.
package recycler;

import android.view.ViewGroup;

public class LayoutParamsView extends ViewGroup.MarginLayoutParams {
    public LayoutParamsView(int width, int height) {
        super(width, height);
    }
}
