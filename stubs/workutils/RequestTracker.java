// Stand-in for WorkManager's request tracker: a request's state and the provider of its answer.
package workutils;

import java.util.function.Supplier;

import futures.SettableFuture;

public final class RequestTracker {
    public final SettableFuture requestState;
    public final Supplier<Object> provider;

    public RequestTracker(SettableFuture requestState, Supplier<Object> provider) {
        this.requestState = requestState;
        this.provider = provider;
    }
}
