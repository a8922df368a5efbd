/*
 * Key for hash-based caches that pairs a Resources object with an optional theme; two keys match
 * when their Resources are equal and their themes are equal or both null.
 */
package app.tasks;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourceCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourceCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey key = (ResourceCacheKey) other;
        // Resources must not be null on the receiving key, since equals is called on it directly,
        // while either theme may be null.
        return resources.equals(key.resources) && Objects.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
