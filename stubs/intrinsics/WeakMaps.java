// Stand-in for the Kotlin compiler's mutable map cast: hands on to kotlin.jvm.internal.TypeIntrinsics.
package intrinsics;

import java.util.Map;

import kotlin.jvm.internal.TypeIntrinsics;

public final class WeakMaps {
    public static Map getMap(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }
}
