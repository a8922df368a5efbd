// Stand-in for WorkManager's Processor: the work running under each token.
package tokens;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import workimpl.Token;

public final class Processor {
    public final Map<Token, Job> running = new HashMap<>();

    /** Stops the token's work, giving the stop reason. */
    public void finish(Token token, int reason) {
        Job job = running.remove(token);
        if (job != null) {
            job.cancel(new CancellationException("Stopped for reason " + reason));
        }
    }
}
