// Stand-in for WorkManager's execution result handed to its listeners.
package model;

public final class Result {
}
