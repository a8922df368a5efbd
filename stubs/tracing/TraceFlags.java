// Stand-in for a static field of androidx.tracing.
package tracing;

public final class TraceFlags {
    public static int flags;
}
