// Stand-in for Kotlin's collections runtime: the empty map.
package collect;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
    public static final Map<Object, Object> instance = Collections.emptyMap();
}
