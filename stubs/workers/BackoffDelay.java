// Stand-in for the workmanager plugin's backoff criteria: a delay and a policy (1 exponential, 2 linear).
package workers;

public final class BackoffDelay {
    public final long delayMillis;
    public final int policy;

    public BackoffDelay(long delayMillis, int policy) {
        this.delayMillis = delayMillis;
        this.policy = policy;
    }
}
