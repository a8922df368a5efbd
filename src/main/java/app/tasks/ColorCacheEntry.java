/*
 * Holds a cached color state list with the configuration and theme hash it was resolved under, so
 * a later lookup can tell whether it still applies.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ColorCacheEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public ColorCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
        this.value = value;
        this.configuration = configuration;
        // A null theme and a theme whose hashCode is 0 both store 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
