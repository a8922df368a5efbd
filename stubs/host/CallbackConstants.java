// Stand-in for a static field of the host.
package host;

public final class CallbackConstants {
    public static int flags;
}
