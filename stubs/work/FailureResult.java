// Stand-in for WorkManager's ListenableWorker.Result.failure().
package work;

public final class FailureResult {
}
