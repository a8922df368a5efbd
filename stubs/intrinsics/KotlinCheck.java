// Stand-in for the Kotlin compiler's null checks: hands on to kotlin.jvm.internal.Intrinsics.
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinCheck {
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
