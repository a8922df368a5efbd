// Stand-in for Kotlin's collections runtime: the empty set.
package collect;

import java.util.Collections;
import java.util.Set;

public final class EmptySet {
    public static final Set<Object> instance = Collections.emptySet();
}
