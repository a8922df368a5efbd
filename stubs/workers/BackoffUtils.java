// Stand-in for the workmanager plugin's parsing of androidx.work.NetworkType names.
package workers;

public final class BackoffUtils {
    public static int parseNetworkType(String name) {
        switch (name) {
            case "NOT_REQUIRED":
                return 1;
            case "CONNECTED":
                return 2;
            case "UNMETERED":
                return 3;
            case "NOT_ROAMING":
                return 4;
            case "METERED":
                return 5;
            case "TEMPORARILY_UNMETERED":
                return 6;
            default:
                throw new IllegalArgumentException("No enum constant androidx.work.NetworkType." + name);
        }
    }
}
