// Stand-in for WorkManager's ConstraintTrackingWorker log tag.
package logging;

public final class LogTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
