// A test on a view, handed in by the caller.
package views;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);
}
