// Stand-in for a static field of the Flutter engine's window metrics code.
package metrics;

public final class WorkerDefaults {
    public static int version;
}
