// Stand-in for WorkManager's NoBackupCompat.
package database;

import android.content.Context;

import java.io.File;

public final class NoBackupPaths {
    public static final NoBackupPaths instance = new NoBackupPaths();

    public File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
