/*
 * Shows a registerOneOffTask call turned into constraints and backoff criteria, then the time of
 * the second attempt; the results are printed to standard out instead of asserted.
 */
package app.example;

import static app.support.SupportUtils.*;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.MethodCall;

// README example: a work request from Dart becomes constraints, a backoff and a retry time.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void scheduleRetry() {
        var call = new MethodCall("registerOneOffTask", Map.of("networkType", "connected", "requiresCharging", true,
                "backoffPolicyType", "linear", "backoffDelayInMilliseconds", 30000));
        var constraints = parseConstraints(call);
        var backoff = parseBackoffCriteria(call, 0);
        long enqueued = System.currentTimeMillis();
        // With the linear policy the delay grows by one step per attempt, so attempt 2 with a
        // 30000 ms step runs 2 × 30000 = 60000 ms after enqueueing.
        long next = calculateNextRunTime(true, 2, backoff.policy, backoff.delayMillis, enqueued, 0, false, 0, 0, 0,
                Long.MAX_VALUE);
        System.out.println("network " + constraints.networkType + ", charging " + constraints.requiresCharging);
        System.out.println("backoff policy " + backoff.policy + ", delay " + backoff.delayMillis + " ms");
        System.out.println("2nd attempt runs " + (next - enqueued) + " ms after enqueueing");
    }
}
