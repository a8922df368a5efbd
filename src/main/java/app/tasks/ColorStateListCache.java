/*
 * Stores ColorStateList entries per resource key and id in a shared map guarded by cacheLock, each
 * entry recording the resources' configuration and the theme at the time of storing.
 */
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ColorStateListCache {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    public static final WeakHashMap<ResourceCacheKey, SparseArray<ColorCacheEntry>> colorStateListCaches = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static void cacheColorStateList(ResourceCacheKey key, int i, ColorStateList colorStateList, Resources.Theme theme) {
        synchronized (cacheLock) {
            WeakHashMap cache = colorStateListCaches;
            SparseArray array = (SparseArray) cache.get(key);
            if (array == null) {
                array = new SparseArray();
                cache.put(key, array);
            }
            // SparseArray.append falls back to a plain put when i is not above the largest stored
            // id, so storing an id that is already present replaces its entry.
            array.append(i, new ColorCacheEntry(colorStateList, key.resources.getConfiguration(), theme));
        }
    }
}
