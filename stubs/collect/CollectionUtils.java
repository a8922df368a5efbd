// Stand-in for Kotlin's collections runtime: toSet.
package collect;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionUtils {
    public static <T> Set<T> toSet(Iterable<T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return Collections.unmodifiableSet(set);
    }
}
