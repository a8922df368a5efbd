/*
 * Checks how a Dart method call's arguments become work constraints, an out-of-quota policy and
 * backoff criteria, how the next run time is computed for retries, delays and periodic work, and
 * the move of the work database into the no-backup directory.
 */
package app.support;

import static app.support.SupportUtils.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class WorkRequestTest {
    /**
     * Builds the call's argument map from alternating key and value arguments.
     */
    static MethodCall call(Object... kv) {
        var m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return new MethodCall("x", m);
    }

    @Test
    public void parsesCall() {
        var c = parseConstraints(call("networkType", "unmetered", "requiresCharging", true, "requiresDeviceIdle", true));
        assertTrue(c.networkType == 3 && c.requiresCharging && c.requiresDeviceIdle && !c.requiresBatteryNotLow);
        assertEquals(1, parseConstraints(call("networkType", "wifi")).networkType);
        // Policy names match ignoring case, and an unknown name gives 0.
        assertEquals(1, parseOutOfQuotaPolicy(call("outOfQuotaPolicy", "run_as_non_expedited_work_request")));
        assertEquals(2, parseOutOfQuotaPolicy(call("outOfQuotaPolicy", "DROP_WORK_REQUEST")));
        assertEquals(0, parseOutOfQuotaPolicy(call("outOfQuotaPolicy", "drop")));
        var b = parseBackoffCriteria(call("backoffPolicyType", "linear", "backoffDelayInMilliseconds", 5000), 0);
        assertTrue(b.delayMillis == 5000 && b.policy == 2);
        b = parseBackoffCriteria(call("backoffPolicyType", "random"), 0);
        // An unknown policy type falls back to 1 and a missing delay to 0; with no backoff keys at
        // all the result is null.
        assertTrue(b.delayMillis == 0 && b.policy == 1);
        assertNull(parseBackoffCriteria(call(), 0));
    }

    /**
     * Fixes the delay step at 10000 ms, the enqueue time at 1000 and the interval at 900000 ms.
     */
    static long t(boolean off, int n, int policy, int period, boolean periodic, long delay, long flex, long override) {
        return calculateNextRunTime(off, n, policy, 10000, 1000, period, periodic, delay, flex, 900000, override);
    }

    @Test
    public void nextRunTime() {
        long m = Long.MAX_VALUE;
        // Traces: linear gives 1000 + 3 × 10000 = 31000; policy 1 doubles per attempt, 1000 +
        // 10000 × 2² = 41000, and at attempt 20 is capped at 1000 + 18000000; periodic with flex
        // gives 1000 + 500 + 900000 − 300000 = 601500; a one-off delay gives 1000 + 5000; override
        // 5 wins only while period is 0, after which the result is 1000 + 900000.
        assertArrayEquals(new long[] {31000, 41000, 18001000, 601500, 6000, 5, 901000}, new long[] {
                t(true, 3, 2, 0, false, 0, 0, m), t(true, 3, 1, 0, false, 0, 0, m), t(true, 20, 1, 0, false, 0, 0, m),
                t(false, 0, 1, 0, true, 500, 300000, m), t(false, 0, 1, 0, false, 5000, 0, m),
                t(false, 0, 1, 0, true, 0, 0, 5), t(false, 0, 1, 1, true, 0, 0, 5)});
    }

    @Test
    public void migratesDatabase() throws Exception {
        var ctx = RuntimeEnvironment.getApplication();
        File db = ctx.getDatabasePath("androidx.work.workdb");
        String[] ends = {"", "-journal", "-shm", "-wal"};
        // The database and its journal, shared-memory and write-ahead files are all created, so
        // each one must be moved.
        for (String s : ends) new File(db + s).createNewFile();
        migrateWorkDatabase(ctx);
        for (String s : ends) {
            assertFalse(new File(db + s).exists());
            assertTrue(new File(ctx.getNoBackupFilesDir(), db.getName() + s).exists());
        }
    }
}
