// Stand-in for WorkManager's Logger: writes to android.util.Log at or above its level.
package work;

import android.util.Log;

public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    public int level = Log.DEBUG;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void logWarn(String tag, String message) {
        if (level <= Log.WARN) {
            Log.w(tag, message);
        }
    }
}
