// A receiver of a resolved typeface, handed in by the caller.
package widget;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceResolved(Typeface typeface);
}
