// Stand-in for a static field of the workmanager plugin's logger.
package workers;

public final class WorkLog {
    public static int level;
}
