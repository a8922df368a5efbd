/*
 * Resolves a color state list resource against the given theme through
 * Resources.getColorStateList.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorCompat {
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
