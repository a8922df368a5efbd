// Stand-in for WorkManager's WorkDatabasePathHelper constants.
package database;

public final class WorkDatabaseConstants {
    public static final String TAG = "WM-WrkDbPathHelper";
    public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};
}
